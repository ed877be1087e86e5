package com.zennedor.filemanager;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class StringSanitizerPredicate implements Predicate {
    @Override
    public Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateDefaults.or(this, predicate);
    }

    /**
     * Casts its argument to String, so any other type throws ClassCastException; the check itself
     * is delegated.
     */
    @Override
    public final boolean test(Object obj) {
        return IntentSanitizer.Builder.h((String) obj);
    }
}

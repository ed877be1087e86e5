package com.zennedor.filemanager;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/** A {@link Predicate} that tests a {@link String} through {@link IntentSanitizer.Builder}. */
public final class IntentStringValidPredicate implements Predicate {
    @Override
    public Predicate and(Predicate predicate) {
        // Composition goes through PredicateDefaults, which receives this instance as the left
        // operand.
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

    @Override
    public final boolean test(Object val) {
        // The argument is cast to String, so a non-String value throws ClassCastException.
        return IntentSanitizer.Builder.j((String) val);
    }
}

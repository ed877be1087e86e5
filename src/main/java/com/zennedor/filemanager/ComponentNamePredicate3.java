package com.zennedor.filemanager;

import android.content.ComponentName;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ComponentNamePredicate3 implements Predicate {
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
     * Casts its argument to ComponentName, so any other type throws ClassCastException; the
     * decision is delegated to the sanitizer builder.
     */
    @Override
    public final boolean test(Object obj) {
        return IntentSanitizer.Builder.o((ComponentName) obj);
    }
}

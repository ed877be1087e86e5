package com.zennedor.filemanager;

import android.content.ComponentName;

import androidx.core.util.Predicate;

public final class ComponentNameSanitizerPredicate implements Predicate {
    @Override
    public Predicate and(Predicate predicate) {
        return PredicateUtils.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.not(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateUtils.or(this, predicate);
    }

    /**
     * Casts its argument to ComponentName, so any other type throws ClassCastException.
     */
    @Override
    public final boolean test(Object obj) {
        ComponentName checked = (ComponentName) obj;
        // The sanitizer builder's default rule: nothing is allowed until a rule is added.
        return false;
    }
}

package com.zennedor.filemanager;

import androidx.core.util.Predicate;

public final class StringSanitizerPredicate implements Predicate {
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
     * Casts its argument to String, so any other type throws ClassCastException.
     */
    @Override
    public final boolean test(Object obj) {
        String checked = (String) obj;
        // The sanitizer builder's default rule: nothing is allowed until a rule is added.
        return false;
    }
}

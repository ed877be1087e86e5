package com.zennedor.filemanager;

import androidx.core.util.Predicate;

/**
 * Holds for null inputs only, through PredicateUtils.isNull.
 */
public final class NullCheckPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return PredicateUtils.isNull(obj);
    }

    @Override
    public Predicate or(Predicate other) {
        return PredicateUtils.or(this, other);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.not(this);
    }

    @Override
    public Predicate and(Predicate other) {
        return PredicateUtils.and(this, other);
    }
}

package com.zennedor.filemanager;

import androidx.core.util.Predicate;

/**
 * Holds for inputs equal to the target value, through PredicateUtils.objectsEqual.
 */
public final class ValuePredicate implements Predicate {
    public final Object targetRef;

    public ValuePredicate(Object targetRef) {
        this.targetRef = targetRef;
    }

    @Override
    public final boolean test(Object obj) {
        return PredicateUtils.objectsEqual(this.targetRef, obj);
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

package com.zennedor.filemanager;

import androidx.core.util.Predicate;

/**
 * Holds two predicates and evaluates both for each input through PredicateUtils.testOr.
 */
public final class OrPredicate implements Predicate {
    public final Predicate first;
    public final Predicate second;

    public OrPredicate(Predicate first, Predicate second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean test(Object obj) {
        return PredicateUtils.testOr(this.first, this.second, obj);
    }

    /**
     * or, negate and and pass this whole instance to PredicateUtils, so composed predicates still
     * consult both first and second.
     */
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

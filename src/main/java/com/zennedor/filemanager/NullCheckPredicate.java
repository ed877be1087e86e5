package com.zennedor.filemanager;

import androidx.core.util.Predicate;

/**
 * Stateless predicate: test delegates to PredicateUtils.isNull, and or, and, and negate pass this
 * instance to PredicateUtils.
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

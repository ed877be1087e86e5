package com.zennedor.filemanager;

import androidx.core.util.Predicate;

/**
 * Stateless predicate; every instance behaves the same, so one instance can be shared.
 */
public final class ObjectSanitizePredicate implements Predicate {
    public ObjectSanitizePredicate() {
    }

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

    @Override
    public final boolean test(Object object) {
        // The argument is passed through uncast, so any object type is accepted here.
        // The sanitizer builder's default rule: nothing is allowed until a rule is added.
        return false;
    }
}

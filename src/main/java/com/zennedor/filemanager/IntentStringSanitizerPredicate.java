package com.zennedor.filemanager;

import androidx.core.util.Predicate;

/** A {@link Predicate} that tests a {@link String} by the sanitizer builder's default rule. */
public final class IntentStringSanitizerPredicate implements Predicate {
    @Override
    public Predicate and(Predicate predicate) {
        // Composition goes through PredicateUtils, which receives this instance as the left
        // operand.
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
    public final boolean test(Object val) {
        // The argument is cast to String, so a non-String value throws ClassCastException.
        String checked = (String) val;
        // The sanitizer builder's default rule: nothing is allowed until a rule is added.
        return false;
    }
}

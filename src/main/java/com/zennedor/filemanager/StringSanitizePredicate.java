/*
 * A Predicate whose test casts its argument to String and then returns false. Its and, negate and
 * or methods build composite predicates through PredicateUtils, with this instance as one operand.
 */
package com.zennedor.filemanager;

import androidx.core.util.Predicate;

public final class StringSanitizePredicate implements Predicate {
    public StringSanitizePredicate() {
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
        // A non-String argument makes this cast throw ClassCastException before false is returned;
        // null passes the cast.
        String checked = (String) object;
        // The sanitizer builder's default rule: nothing is allowed until a rule is added.
        return false;
    }
}

/*
 * A predicate that accepts objects equal to a string fixed at construction. Its and, or and negate
 * calls delegate to PredicateUtils, which builds the combined predicate.
 */
package com.zennedor.filemanager;

import androidx.core.util.Predicate;

public final class StringEqualsPredicate implements Predicate {
    public final String value;

    public StringEqualsPredicate(String str) {
        this.value = str;
    }

    @Override // androidx.core.util.Predicate
    public Predicate and(Predicate other) {
        return PredicateUtils.and(this, other);
    }

    @Override // androidx.core.util.Predicate
    public Predicate negate() {
        return PredicateUtils.not(this);
    }

    @Override // androidx.core.util.Predicate
    public Predicate or(Predicate other) {
        return PredicateUtils.or(this, other);
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // Non-String input throws ClassCastException at the cast. Null passes the cast and
        // compares unequal, so a stored "a" tested with null gives false. The match is exact and
        // case-sensitive.
        return value.equals((String) obj);
    }
}

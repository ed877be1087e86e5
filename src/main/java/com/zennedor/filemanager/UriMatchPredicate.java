/*
 * A predicate over android Uri values that compares each Uri's authority component with a value
 * fixed at construction. Its and, or and negate methods are routed to PredicateUtils to build
 * composite predicates, so instances can be chained with other androidx predicates.
 */
package com.zennedor.filemanager;

import android.net.Uri;

import androidx.core.util.Predicate;

/**
 * Tests a Uri's authority against the stored authority.
 */
public final class UriMatchPredicate implements Predicate {
    public final String authority;

    public UriMatchPredicate(String authority) {
        this.authority = authority;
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
        // Input must be a Uri or a ClassCastException follows, and a null input throws
        // NullPointerException at getAuthority(). A null authority compares unequal to a non-null
        // stored value. The comparison is exact and case-sensitive, so "Media" does not match
        // "media".
        return authority.equals(((Uri) obj).getAuthority());
    }
}

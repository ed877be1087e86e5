package com.zennedor.filemanager;

import android.net.Uri;

import androidx.core.util.Predicate;

/**
 * Tests a Uri's authority against the stored pattern string.
 */
public final class UriPatternPredicate implements Predicate {
    public final String pattern;

    public UriPatternPredicate(String str) {
        this.pattern = str;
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
        return pattern.equals(((Uri) obj).getAuthority());
    }
}

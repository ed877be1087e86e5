/*
 * Wraps an Android UriMatcher as an androidx Predicate, and builds its and, negate and or
 * combinations through PredicateUtils with this object as the first operand.
 */
package com.zennedor.filemanager;

import android.content.UriMatcher;
import android.net.Uri;

import androidx.core.content.UriMatcherCompat;
import androidx.core.util.Predicate;

public final class UriMatcherPredicate implements Predicate {
    public final UriMatcher matcher;

    public UriMatcherPredicate(UriMatcher uriMatcher) {
        this.matcher = uriMatcher;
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
    public final boolean test(Object obj) {
        // Casts the argument to Uri, so any other type throws ClassCastException. The result is
        // true when the matcher finds a code other than NO_MATCH.
        return UriMatcherCompat.asPredicate(this.matcher).test((Uri) obj);
    }
}

package com.zennedor.filemanager;

import android.net.Uri;

import androidx.core.util.Predicate;

/**
 * Predicate over Uri objects that checks the authority of each one against a single fixed expected value. and, or
 * and negate combine it through PredicateUtils.
 */
public final class UriSanitizePredicate implements Predicate {
    /**
     * Fixed when the object is built and never changed, so every test call compares against the
     * same value.
     */
    public final String expectedValue;

    public UriSanitizePredicate(String expectedValue) {
        this.expectedValue = expectedValue;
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
        // A non-Uri argument makes the cast throw ClassCastException instead of returning false.
        return this.expectedValue.equals(((Uri) object).getAuthority());
    }
}

package com.zennedor.filemanager;

import android.net.Uri;

import androidx.core.util.Predicate;

/** A {@link Predicate} that tests a {@link Uri} by the sanitizer builder's default rule. */
public final class IntentUriSanitizerPredicate implements Predicate {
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
    public final boolean test(Object uri) {
        // The argument is cast to Uri, so a non-Uri value throws ClassCastException.
        Uri checked = (Uri) uri;
        // The sanitizer builder's default rule: nothing is allowed until a rule is added.
        return false;
    }
}

package com.zennedor.filemanager;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/** A {@link Predicate} that tests a {@link Uri} through {@link IntentSanitizer.Builder}. */
public final class IntentUriSanitizerPredicate implements Predicate {
    @Override
    public Predicate and(Predicate predicate) {
        // Composition goes through PredicateDefaults, which receives this instance as the left
        // operand.
        return PredicateDefaults.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateDefaults.or(this, predicate);
    }

    @Override
    public final boolean test(Object uri) {
        // The argument is cast to Uri, so a non-Uri value throws ClassCastException.
        return IntentSanitizer.Builder.i((Uri) uri);
    }
}

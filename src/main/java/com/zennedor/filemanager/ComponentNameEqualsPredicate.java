package com.zennedor.filemanager;

import android.content.ComponentName;

import androidx.core.util.Predicate;

/**
 * Predicate that matches only ComponentName values equal to the one given at construction.
 */
public final class ComponentNameEqualsPredicate implements Predicate {
    /**
     * Must not be null, because test calls equals on it.
     */
    public final ComponentName component;

    public ComponentNameEqualsPredicate(ComponentName componentName) {
        this.component = componentName;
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
        // A null argument gives false. A non-ComponentName argument throws ClassCastException.
        return this.component.equals((ComponentName) object);
    }
}

/*
 * Static combinators for androidx Predicate objects. and, or and not wrap their operands in
 * dedicated predicate classes, while testAnd, testOr and testNot apply the same logic directly to
 * one value. negatePredicate instead relies on the operand's own negate(), and isEqualTo picks its
 * predicate class by whether the target is null. StringEqualsPredicate and UriMatchPredicate route
 * their and, or and negate methods here. The class holds no state.
 */
package com.zennedor.filemanager;

import android.annotation.SuppressLint;

import androidx.core.util.Predicate;

import java.util.Objects;

public final class PredicateUtils<T> {
    @SuppressLint("MissingNullability")
    public static Predicate and(Predicate predicate, @SuppressLint("MissingNullability") Predicate predicate2) {
        // The second operand is checked up front, so a null predicate2 fails with
        // NullPointerException here rather than later at test time.
        Objects.requireNonNull(predicate2);
        return new AndPredicate(predicate, predicate2);
    }

    @SuppressLint("MissingNullability")
    public static <T> Predicate<T> negatePredicate(@SuppressLint("MissingNullability") Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        // Delegates to the argument's own negate(). For StringEqualsPredicate or
        // UriMatchPredicate, that call comes back through not() and yields a NotPredicate.
        return (Predicate<T>) predicate.negate();
    }

    @SuppressLint("MissingNullability")
    public static Predicate not(Predicate predicate) {
        return new NotPredicate(predicate);
    }

    @SuppressLint("MissingNullability")
    public static Predicate or(Predicate predicate, @SuppressLint("MissingNullability") Predicate predicate2) {
        Objects.requireNonNull(predicate2);
        return new OrPredicate(predicate, predicate2);
    }

    public static boolean testAnd(Predicate predicate, Predicate predicate2, Object obj) {
        // Short-circuits: if the first predicate rejects obj, the second is never tested. For
        // example, false and anything gives false after one call.
        return predicate.test(obj) && predicate2.test(obj);
    }

    public static boolean testNot(Predicate predicate, Object obj) {
        return !predicate.test(obj);
    }

    public static boolean testOr(Predicate predicate, Predicate predicate2, Object obj) {
        // Short-circuits: if the first predicate accepts obj, the second is skipped and true is
        // returned after one call.
        return predicate.test(obj) || predicate2.test(obj);
    }

    @SuppressLint("MissingNullability")
    public static <T> Predicate<T> isEqualTo(@SuppressLint("MissingNullability") final Object targetRef) {
        // A null target selects NullCheckPredicate, and any other target selects a ValuePredicate
        // holding it. The choice is fixed once, at creation.
        return (targetRef == null)
                ? new NullCheckPredicate()
                : new ValuePredicate(targetRef);
    }

    public static boolean isNull(Object obj) {
        return Objects.isNull(obj);
    }

    public static boolean objectsEqual(Object obj, Object obj2) {
        // obj must be non-null because equals is called on it. A null obj2 simply compares unequal
        // under the equals contract.
        return obj.equals(obj2);
    }
}

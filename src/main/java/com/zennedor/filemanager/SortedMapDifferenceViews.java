/*
 * Static pass-throughs returning a Guava SortedMapDifference's four views as raw Maps.
 */
package com.zennedor.filemanager;

import com.google.common.collect.SortedMapDifference;

import java.util.Map;

public final class SortedMapDifferenceViews<K, V> {
    public static Map differingEntries(SortedMapDifference difference) {
        // Values here are Guava ValueDifference objects holding the left and right values, not
        // plain values.
        return difference.entriesDiffering();
    }

    public static Map commonEntries(SortedMapDifference difference) {
        return difference.entriesInCommon();
    }

    public static Map leftOnlyEntries(SortedMapDifference difference) {
        return difference.entriesOnlyOnLeft();
    }

    public static Map rightOnlyEntries(SortedMapDifference difference) {
        return difference.entriesOnlyOnRight();
    }
}

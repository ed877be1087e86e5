package com.zennedor.filemanager;

import com.google.common.collect.SortedMapDifference;

import java.util.Map;

/**
 * Static accessors over Guava's SortedMapDifference. Each returns the view as a raw Map, so
 * callers lose the sorted key type.
 */
public final class SortedMapDifferenceViews<K, V> {
    public static Map differingEntries(SortedMapDifference smd) {
        // The values here are ValueDifference pairs, not plain values.
        return smd.entriesDiffering();
    }

    public static Map commonEntries(SortedMapDifference smd) {
        return smd.entriesInCommon();
    }

    public static Map leftOnlyEntries(SortedMapDifference smd) {
        return smd.entriesOnlyOnLeft();
    }

    public static Map rightOnlyEntries(SortedMapDifference smd) {
        return smd.entriesOnlyOnRight();
    }
}

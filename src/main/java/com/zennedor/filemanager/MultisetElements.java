/*
 * Static pass-throughs exposing a Guava SortedMultiset's distinct elements as a Set or a
 * SortedSet.
 */
package com.zennedor.filemanager;

import com.google.common.collect.SortedMultiset;

import java.util.Set;
import java.util.SortedSet;

public final class MultisetElements<E> {
    public static Set elementSet(SortedMultiset multiset) {
        return multiset.elementSet();
    }

    /**
     * No cast is needed because SortedMultiset declares elementSet as sorted.
     */
    public static SortedSet sortedElementSet(SortedMultiset multiset) {
        return multiset.elementSet();
    }
}

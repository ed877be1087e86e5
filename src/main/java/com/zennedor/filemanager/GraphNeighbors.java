/*
 * Static pass-throughs returning a Guava Graph's successors or predecessors of a node as raw,
 * untyped Iterables.
 */
package com.zennedor.filemanager;

import com.google.common.graph.Graph;

public final class GraphNeighbors<N> {
    public static Iterable successors(Graph graph, Object node) {
        return graph.successors(node);
    }

    public static Iterable predecessors(Graph graph, Object node) {
        return graph.predecessors(node);
    }
}

package com.zennedor.filemanager;

import com.google.common.graph.Network;

/** Static helpers returning the predecessors and successors of a node in a {@link Network}. */
public final class NetworkNeighbors<N, E> {
    /**
     * Each call forwards to the network for the given node and returns whatever it returns.
     */
    public static Iterable successors(Network network, Object node) {
        return network.successors(node);
    }
    public static Iterable predecessors(Network network, Object node) {
        return network.predecessors(node);
    }
}

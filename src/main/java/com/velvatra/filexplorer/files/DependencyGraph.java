/*
 * Keeps a map from each node to its list of dependencies and orders nodes so that each one follows
 * everything it depends on.
 */
package com.velvatra.filexplorer.files;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;
import java.util.HashSet;

public final class DependencyGraph {
    public final ObjectPool2 mPool = new ObjectPool2(10, 1);
    public final SimpleArrayMap mGraph = new SimpleArrayMap();
    public final ArrayList mSortedSubtrees = new ArrayList();
    public final HashSet mProcessedNodes = new HashSet();

    // Depth-first walk that appends each node after its dependencies; fails on a cycle.
    public final void dfs(Object parent, ArrayList sortedSubtree, HashSet processedNodes) {
        // Nodes already emitted are skipped, so a shared dependency appears once; for example,
        // with a→b, a→c and b→c, dfs(a) emits c, b, a.
        if (sortedSubtree.contains(parent)) {
            return;
        }
        // processedNodes holds only the nodes on the current path, so meeting one of them again
        // means a cycle.
        if (processedNodes.contains(parent)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        processedNodes.add(parent);
        ArrayList orDefault = (ArrayList) this.mGraph.getOrDefault(parent, null);
        if (orDefault != null) {
            int size = orDefault.size();
            for (int i = 0; i < size; i++) {
                dfs(orDefault.get(i), sortedSubtree, processedNodes);
            }
        }
        // Removed on the way out so that a node reached again through another branch is not
        // mistaken for a cycle.
        processedNodes.remove(parent);
        sortedSubtree.add(parent);
    }
}

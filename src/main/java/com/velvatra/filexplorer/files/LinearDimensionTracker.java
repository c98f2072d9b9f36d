/*
 * Dependency-graph node holding one resolved dimension for a layout run, tagged horizontal or
 * vertical by the run's type. It notifies its listeners once, when it is first resolved.
 */
package com.velvatra.filexplorer.files;

import java.util.ArrayList;

public class LinearDimensionTracker extends ResolutionNode  {
    public int dimension;

    public LinearDimensionTracker(LayoutRun anchor) {
        super(anchor);
        this.state = anchor instanceof HorizontalRun ? DependencyType.HORIZONTAL_DIMENSION : DependencyType.VERTICAL_DIMENSION;
    }

    @Override
    public final void resolve(int i) {
        if (this.resolved) { // already resolved, we don't need to do it again
            return;
        }
        this.resolved = true;
        this.resolvedValue = i;
        // The listeners are cast to Dependency entries, and each is told to update with itself as
        // the argument.
        for (Dependency dependency : (ArrayList<Dependency>) this.listeners) {
            dependency.update(dependency);
        }
    }
}

/*
 * Node in a dependency graph that settles one integer value once every node it depends on is
 * settled. When all dependencies are resolved, update either hands off to the owning run or takes
 * the single non-size dependency's value plus an offset. resolve then pushes the change to every
 * registered listener, and that can cascade through the graph.
 */
package com.velvatra.filexplorer.files;

import java.util.ArrayList;

public class ResolutionNode implements NodeListener {
    public final ArrayList<ResolutionNode> dependencies;
    public boolean delegate;
    public boolean resolved;
    public SizeNode sourceNode;
    public NodeType state;
    public int resolvedValue;
    public final ArrayList<NodeListener> listeners;
    public int resolvedOffset;
    public int multiplier;
    public boolean visited;
    public final LayoutRun owner;
    public LayoutRun listener = null;


    @Override
    public final void update(NodeListener dependency) {
        for (ResolutionNode resolutionNode : this.dependencies) {
            if (resolutionNode.resolved) continue;
            return;
        }
        this.visited = true;
        NodeListener updateListener = this.listener;
        if (updateListener != null) {
            updateListener.update(this);
        }
        if (this.delegate) {
            this.owner.update(this);
            return;
        }
        ResolutionNode resolutionNode = null;
        int i = 0;
        // Size nodes are not counted, and the value is derived only when exactly one other
        // dependency exists.
        for (ResolutionNode candidate : this.dependencies) {
            if (candidate instanceof SizeNode) continue;
            ++i;
            resolutionNode = candidate;
        }
        if (resolutionNode != null && i == 1 && resolutionNode.resolved) {
            SizeNode marginSource = this.sourceNode;
            if (marginSource != null) {
                if (marginSource.resolved) {
                    // Example: multiplier -1 and a source resolved to 8 with a target at 100 give
                    // offset -8 and resolve(92). With no source node the existing offset is used,
                    // and an unresolved source stops the update.
                    this.resolvedOffset = this.multiplier * this.sourceNode.resolvedValue;
                } else {
                    return;
                }
            }
            this.resolve(resolutionNode.resolvedValue + this.resolvedOffset);
        }
        if ((updateListener = this.listener) != null) {
            updateListener.update(this);
        }
    }

    /**
     * A node that is already resolved notifies the new dependent at once, so adding it late does
     * not miss the value.
     */
    public final void addDependent(NodeListener dependent) {
        this.listeners.add(dependent);
        if (this.resolved) {
            dependent.update(dependent);
        }
    }

    /**
     * resolvedOffset, multiplier, sourceNode and state keep their values across a reset.
     */
    public final void reset() {
        this.dependencies.clear();
        this.listeners.clear();
        this.resolved = false;
        this.resolvedValue = 0;
        this.visited = false;
        this.delegate = false;
    }

    public ResolutionNode(LayoutRun widgetRun) {
        this.dependencies = new ArrayList<>();
        this.delegate = false;
        this.resolved = false;
        this.sourceNode = null;
        this.state = NodeType.UNKNOWN;
        this.resolvedValue = 0;
        this.visited = false;
        this.multiplier = 1;
        this.resolvedOffset = 0;
        this.listeners = new ArrayList<>();
        this.owner = widgetRun;
    }

    /**
     * Only the first call takes effect; later values are ignored until reset clears resolved.
     */
    public void resolve(int value) {
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        this.resolvedValue = value;
        for (NodeListener dependency : this.listeners) {
            dependency.update(dependency);
        }
    }

    @Override
    public final String toString() {
        // Formats as name:state(value or unresolved) <t=dependency count:d=listener count>.
        String string = "" + this.owner.widget.debugName;
        string = string + ":" + this.state + "(";
        string = string + (this.resolved ? Integer.valueOf(this.resolvedValue) : "unresolved");
        string = string + ") <t=" + this.dependencies.size();
        string = string + ":d=" + this.listeners.size() + ">";
        return string;
    }
}

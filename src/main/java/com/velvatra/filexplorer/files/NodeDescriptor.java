package com.velvatra.filexplorer.files;

/**
 * The "classSimpleName" property bound to a list node, which names the node in its debug
 * string.
 */
public final class NodeDescriptor extends ClassNameInvoker {
    public NodeDescriptor(LinkedNode node) {
        super(node);
    }
}

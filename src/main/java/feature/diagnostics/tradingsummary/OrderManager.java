package feature.diagnostics.tradingsummary;

import javax.swing.tree.TreeNode;

import feature.diagnostics.ComparableTreeNode;

/**
 * A labelled group node of a summary tree: the root, or the node that gathers the rows of one
 * child level under a row.
 */
class OrderManager
extends ComparableTreeNode {
    private final String name;

    OrderManager(TreeNode parent, String name) {
        super(parent);
        this.name = name;
    }

    /**
     * Drops the group's rows so that they can be gathered again.
     */
    void clear() {
        clearChildren();
    }

    @Override
    public String toString() {
        // The label is the node's text, so by default it is also what the node sorts by.
        return this.name;
    }
}

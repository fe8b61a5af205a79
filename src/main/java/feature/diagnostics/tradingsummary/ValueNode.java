/*
 * Tree node that holds one row object and the NodeTableModel that displays it. Construction calls
 * setRoot so the model's columns widen to fit this value, painting goes back through the model,
 * and sibling ordering uses the model's node compare.
 */
package feature.diagnostics.tradingsummary;

import java.awt.Component;

import javax.swing.tree.TreeNode;

import feature.diagnostics.ComparableTreeNode;

class ValueNode
extends ComparableTreeNode {
    final Object value;
    NodeTableModel tableModel;

    public ValueNode(TreeNode tn, NodeTableModel toa, Object value) {
        super(tn);
        this.value = value;
        // With sharedFlag clear, the model is stored, and a null value returns before any column
        // sizing.
        if (!SummaryTreeView.sharedFlag) {
            this.tableModel = toa;
            if (value == null) return;
        }
        this.tableModel.setRoot(value);
    }

    @Override
    public int compareNode(TreeNode tn) {
        // header nodes always sort after value nodes
        int result = tn instanceof HeaderNode ? 1 : 0;
        if (!SummaryTreeView.sharedFlag) {
            // A HeaderNode argument gives 1; any other argument is cast to ValueNode, and the two
            // values are ordered by the model node's compare.
            result = result != 0 ? 1 : NodeTableModel.getNode(this.tableModel).compare(this.value, ((ValueNode)tn).value);
        }
        return result;
    }

    Component getRenderComponent(boolean sel, boolean expanded) {
        return this.tableModel.getRendererComponent(this.value, sel, expanded);
    }

    /**
     * Values added by populate are never null, because populate skips null rows.
     */
    public String toString() {
        return this.value.toString();
    }

    @Override
    public int compareTo(Object o) {
        return this.compareNode((TreeNode)o);
    }
}

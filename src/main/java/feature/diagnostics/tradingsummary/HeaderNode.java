package feature.diagnostics.tradingsummary;

import javax.swing.tree.TreeNode;

import feature.diagnostics.ComparableTreeNode;

/**
 * The first child of a group node: names the columns of the value rows that follow it.
 */
class HeaderNode
extends ComparableTreeNode {
    private final NodeTableModel tableModel;

    HeaderNode(TreeNode parent, NodeTableModel tableModel) {
        super(parent);
        this.tableModel = tableModel;
    }

    /** Sorts before the value nodes of its group. */
    @Override
    public int compareNode(TreeNode tn) {
        // Gives 0 against another header and -1 against any other node, so sorting puts it first.
        return tn instanceof HeaderNode ? 0 : -1;
    }

    @Override
    public String toString() {
        // For a node named "Orders" with columns Id and Qty this reads "Orders: Id Qty".
        StringBuilder sb = new StringBuilder(this.tableModel.getNodeName()).append(':');
        for (int x = 0; x < this.tableModel.getColumnCount(); ++x) {
            sb.append(' ').append(this.tableModel.getColumnName(x));
        }
        return sb.toString();
    }
}

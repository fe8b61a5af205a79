/*
 * Tree cell renderer that draws ValueNode cells as their model's one-row table and passes any
 * other node to DefaultTreeCellRenderer. When sharedFlag is set, every value is cast to ValueNode.
 */
package feature.diagnostics.tradingsummary;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

class ValueNodeRenderer
extends DefaultTreeCellRenderer {
    ValueNodeRenderer() {
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        boolean flag = SummaryTreeView.sharedFlag;
        Object vn = value;
        if (!flag) {
            if (!(vn instanceof ValueNode)) {
                return super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
            }
            vn = value;
        }
        // The returned component is the model's shared JTable, reconfigured for this cell on every
        // call.
        return ((ValueNode)vn).getRenderComponent(sel, expanded);
    }
}

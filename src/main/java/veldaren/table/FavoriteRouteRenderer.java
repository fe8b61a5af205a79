package veldaren.table;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders a route tree row as the label of its route or category.
 */
class FavoriteRouteRenderer extends DefaultTreeCellRenderer {

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        // Passing the label, not the node, keeps the default renderer from showing the node's
        // toString.
        Object text = value instanceof MenuNode ? ((MenuNode) value).getLabel() : value;
        return super.getTreeCellRendererComponent(tree, text, selected, expanded, leaf, row, hasFocus);
    }
}

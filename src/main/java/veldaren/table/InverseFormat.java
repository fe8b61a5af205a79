package veldaren.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * Picks the route the user clicks in a route tree; clicks on categories only expand or collapse.
 */
class InverseFormat extends MouseAdapter {

    final FavoriteRouteTree tree;
    final Level1Type level;

    InverseFormat(FavoriteRouteTree tree, Level1Type level) {
        this.tree = tree;
        this.level = level;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Only left clicks pick. Without a level there is nowhere to send the pick.
        if (!SwingUtilities.isLeftMouseButton(e) || level == null) {
            return;
        }
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        // The mouse was released outside any row.
        if (path == null) {
            return;
        }
        PointList node = (PointList) path.getLastPathComponent();
        // Category rows are left to the tree's own expand and collapse handling.
        if (node != null && !node.isCategory()) {
            level.select(node);
        }
    }
}

package feature.configure;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * A popup click on the configuration tree selects the node under the mouse and shows the menu of
 * its actions, when it has one.
 */
class TreeClickListener extends MouseAdapter {
    private final ConfigurationPanel panel;

    TreeClickListener(ConfigurationPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        showPopup(panel, e);
    }

    static void showPopup(ConfigurationPanel panel, MouseEvent e) {
        // Only popup triggers whose source is a tree are handled; other presses are ignored.
        if (!e.isPopupTrigger() || !(e.getSource() instanceof JTree)) {
            return;
        }
        JTree tree = (JTree) e.getSource();
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        // A click outside every row has no path and shows nothing.
        if (path == null) {
            return;
        }
        // Selecting first makes the clicked row the selection while its menu is shown.
        tree.setSelectionPath(path);
        Object node = path.getLastPathComponent();
        // Only a context node whose configurable is a ConfigTreePanel has a menu to show.
        Configurable configurable = node instanceof ConfigContext ? ((ConfigContext) node).getConfigurable() : null;
        if (configurable instanceof ConfigTreePanel) {
            ((ConfigTreePanel) configurable).getPopupMenu().show(tree, e.getX(), e.getY());
        }
    }
}

package veldaren.table;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * The content of a route combo's popup: the tree of the combo's routes. Picking a route selects
 * its item in the combo and closes the popup.
 */
class TabGroup extends JPanel {

    private final SelectableField combo;
    private final JTree tree;
    private final JScrollPane scrollPane;

    TabGroup(SelectableField combo, MenuNode root) {
        super(new BorderLayout());
        this.combo = combo;
        // Without a PointList root the tree is empty, so there is nothing to pick.
        this.tree = root instanceof PointList ? new JTree(new RouteTreeModel((PointList) root)) : new JTree(new Object[0]);
        // The root is hidden, so its children are the top rows.
        tree.setRootVisible(false);
        tree.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                // Picks on release, at the row under the pointer; a release off every row is
                // ignored.
                TreePath path = tree.getPathForLocation(e.getX(), e.getY());
                if (path != null) {
                    pick(path.getLastPathComponent());
                }
            }
        });
        scrollPane = new JScrollPane(tree);
        add(scrollPane, BorderLayout.CENTER);
    }

    /** New content for the combo; the old popup window gives way to the one made for it. */
    static TabGroup create(DataPublisher oldPopup, SelectableField combo, MenuNode root) {
        return new TabGroup(combo, root);
    }

    SelectableField getCombo() {
        return combo;
    }

    JScrollPane getScrollPane() {
        return scrollPane;
    }

    private void pick(Object node) {
        // Categories only group routes, so picking one keeps the popup open.
        if (node instanceof PointList && ((PointList) node).isCategory()) {
            return;
        }
        for (int i = 0; i < combo.getItemCount(); i++) {
            Object item = combo.getItemAt(i);
            // Matched by node identity; when no item holds the node, the popup still closes with
            // the selection unchanged.
            if (item instanceof RouteListItem && ((RouteListItem) item).getNode() == node) {
                combo.setSelectedIndex(i);
                break;
            }
        }
        combo.hidePopup();
    }
}

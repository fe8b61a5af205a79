package veldaren.table;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A tree whose row under the pointer is the selection. It tells its listeners whether it is
 * expanding or collapsing everything or taking a new model, and whether the pointer hovers it.
 */
abstract class SelectionTree extends JTree {

    private boolean hoverActive;
    private boolean collapsingAll;
    private boolean updatingModel;
    private final HoverTracker hoverTracker = new HoverTracker(this);

    SelectionTree(TreeModel model) {
        super(model);
    }

    /** True while the tree restores its expanded paths. */
    public abstract boolean isExpandingPaths();

    static boolean isExpandingAll(SelectionTree tree) {
        // Expanding-all is the subclass's own state, not a flag kept here.
        return tree.isExpandingPaths();
    }

    static boolean isCollapsingAll(SelectionTree tree) {
        return tree.collapsingAll;
    }

    static boolean isUpdatingModel(SelectionTree tree) {
        return tree.updatingModel;
    }

    static boolean isHoverActive(SelectionTree tree) {
        return tree.hoverActive;
    }

    static void setHoverActive(SelectionTree tree, boolean active) {
        tree.hoverActive = active;
    }

    static HoverTracker getHoverTracker(SelectionTree tree) {
        return tree.hoverTracker;
    }

    /** Collapses every row below the top level. */
    public void collapseAll() {
        // Set for the whole loop and cleared in finally, so listeners can tell these collapses
        // apart even when one throws.
        collapsingAll = true;
        try {
            // Runs from the last row up, since collapsing a row removes the rows below it and
            // would shift the indexes still to come.
            for (int row = getRowCount() - 1; row >= 0; row--) {
                collapseRow(row);
            }
        } finally {
            collapsingAll = false;
        }
    }

    @Override
    public void setModel(TreeModel model) {
        // Listeners fired while the model is swapped see the flag set.
        updatingModel = true;
        try {
            super.setModel(model);
        } finally {
            updatingModel = false;
        }
    }

    /** Repaints the row the selection left and the row it moved to. */
    static class HoverTracker {
        private final SelectionTree tree;
        private int lastRow = -1;

        HoverTracker(SelectionTree tree) {
            this.tree = tree;
        }

        void update() {
            // The old row is repainted first so its highlight is cleared; -1 and rows past the
            // count are skipped.
            repaintRow(lastRow);
            TreePath path = tree.getSelectionPath();
            lastRow = path == null ? -1 : tree.getRowForPath(path);
            repaintRow(lastRow);
        }

        private void repaintRow(int row) {
            if (row >= 0 && row < tree.getRowCount()) {
                java.awt.Rectangle bounds = tree.getRowBounds(row);
                // getRowBounds may return null for a row that is not laid out.
                if (bounds != null) {
                    tree.repaint(0, bounds.y, tree.getWidth(), bounds.height);
                }
            }
        }
    }
}

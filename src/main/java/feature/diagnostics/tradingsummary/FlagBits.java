package feature.diagnostics.tradingsummary;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/**
 * Shows a rebuilt summary tree: its model is told the structure changed, and every row is opened.
 */
class FlagBits
implements Runnable {
    private final SummaryTreeView view;
    private final OrderManager root;

    FlagBits(SummaryTreeView view, OrderManager root) {
        this.view = view;
        this.root = root;
    }

    public void run() {
        // The tree's model must be a DefaultTreeModel, or the cast below throws. The model is told
        // of the new structure first, so the rows expanded afterwards are those of the rebuilt
        // tree.
        JTree tree = SummaryTreeView.getTree(this.view);
        ((DefaultTreeModel)tree.getModel()).nodeStructureChanged(this.root);
        // The row count grows while rows open, so it is read again on every turn.
        for (int row = 0; row < tree.getRowCount(); ++row) {
            tree.expandRow(row);
        }
    }
}

/*
 * Shows a tree whose value rows are drawn as one-row tables. The constructor builds the top
 * NodeTableModel and an empty OrderManager root. refresh clears that root and repopulates it from
 * the given object, then queues a FlagBits runnable with the view and the root on the Swing event
 * thread.
 */
package feature.diagnostics.tradingsummary;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

import obtator.jutils.AppFlags;

public class SummaryTreeView {
    /**
     * One renderer is shared by all views; NodeTableModel also reads its selection colour.
     */
    private static final DefaultTreeCellRenderer renderer = new ValueNodeRenderer();
    private final NodeTableModel model;
    private final JTree tree;
    /**
     * Read by the model, the nodes and the renderer in this package to choose their branches.
     */
    public static boolean sharedFlag;

    public JComponent getView() {
        return this.tree;
    }

    public SummaryTreeView(TableRendererHelper$INode rows) {
        boolean previousFlag = sharedFlag;
        this.model = new NodeTableModel(rows);
        OrderManager root = new OrderManager(null, rows.getClass().getSimpleName());
        DefaultTreeModel tm = new DefaultTreeModel(root);
        this.tree = new JTree(tm);
        this.tree.setCellRenderer(renderer);
        // When AppFlags.toggle is set, sharedFlag becomes the opposite of its value when
        // construction began.
        if (AppFlags.toggle) {
            sharedFlag = !previousFlag;
        }
    }

    public void refresh(Object account) {
        OrderManager root = (OrderManager)this.tree.getModel().getRoot();
        root.clear();
        this.model.populate(root, account);
        SwingUtilities.invokeLater(new FlagBits(this, root));
    }

    static JTree getTree(SummaryTreeView view) {
        return view.tree;
    }

    static DefaultTreeCellRenderer getRenderer() {
        return renderer;
    }
}

package jclient.prodchooser;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Picking a product in the tree toggles it.
 */
class TreeSelectionHandler implements TreeSelectionListener {
    final ProductTree tree;

    TreeSelectionHandler(ProductTree tree) {
        this.tree = tree;
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        // Only added paths toggle, so clearing or deselecting toggles nothing; nodes of other
        // types are ignored.
        if (e.getPath() != null && e.isAddedPath() && e.getPath().getLastPathComponent() instanceof ProductTreeNode) {
            ProductTree.handleToggle(tree, (ProductTreeNode) e.getPath().getLastPathComponent());
        }
    }
}

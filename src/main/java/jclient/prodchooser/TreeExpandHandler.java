package jclient.prodchooser;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;

/**
 * Keeps the root of the product tree open: groups expand and collapse, the root does not
 * collapse.
 */
class TreeExpandHandler implements TreeWillExpandListener {
    final ProductTree tree;

    TreeExpandHandler(ProductTree tree) {
        this.tree = tree;
    }

    @Override
    public void treeWillExpand(TreeExpansionEvent event) {
    }

    @Override
    public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException {
        // A path of one element is the root itself; the veto keeps it open. Expanding is never
        // vetoed.
        if (event.getPath().getPathCount() == 1) {
            throw new ExpandVetoException(event);
        }
    }
}

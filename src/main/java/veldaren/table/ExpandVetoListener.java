/*
 * Stops expanding or collapsing of category nodes that hold items, but lets the tree's own
 * expand-all, collapse-all and model updates through. Both events go through one check, which
 * throws ExpandVetoException to cancel the change.
 */
package veldaren.table;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;

class ExpandVetoListener implements TreeWillExpandListener {
    final SelectionTree owner;

    ExpandVetoListener(SelectionTree tree)
    {
        owner = tree;
    }

    public void treeWillExpand(TreeExpansionEvent event) throws ExpandVetoException
    {
        checkExpansionVeto(event);
    }

    public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException
    {
        checkExpansionVeto(event);
    }

    private void checkExpansionVeto(TreeExpansionEvent event) throws ExpandVetoException
    {
        // Every node is cast to PointList, so a node of another type throws ClassCastException
        // here.
        PointList stock = (PointList)event.getPath().getLastPathComponent();
        boolean allowCommodityExpand = SelectionTree.isExpandingAll(owner)
                || SelectionTree.isCollapsingAll(owner)
                || SelectionTree.isUpdatingModel(owner);

        if (!allowCommodityExpand)
        {
            // Null nodes, non-categories and empty categories are never vetoed.
            if (stock == null) return;

            if (!stock.isCategory()) return;

            if (stock.getItemCount() > 0)
            {
                throw new ExpandVetoException(event);
            }
        }
    }
}

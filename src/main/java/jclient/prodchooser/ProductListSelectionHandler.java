package jclient.prodchooser;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A product picked in the list by a click is dropped from it; the selection is then cleared
 * without this handler hearing of it.
 */
class ProductListSelectionHandler implements ListSelectionListener {
    final ProductList list;

    ProductListSelectionHandler(ProductList list) {
        this.list = list;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Only finished changes that follow a mouse press are handled; keyboard and programmatic
        // changes pass.
        if (e.getValueIsAdjusting() || ProductList.lastPointOf(list) == null) {
            return;
        }
        Object value = list.getSelectedValue();
        // The point is cleared first, so one press drops at most one product.
        ProductList.setLastPointOf(list, null);
        if (value instanceof ProductTreeNode && ProductList.isSelectedIn(list, (ProductTreeNode) value)) {
            ProductList.toggleIn(list, (ProductTreeNode) value);
        }
        // The listener is off during clearSelection, so clearing does not come back here.
        list.removeListSelectionListener(ProductList.selectionListenerOf(list));
        list.clearSelection();
        list.addListSelectionListener(ProductList.selectionListenerOf(list));
    }
}

package jclient.prodchooser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Remembers where the list was clicked; a double click drops the product under the mouse.
 */
class ProductListMouseListener extends MouseAdapter {
    final ProductList list;

    ProductListMouseListener(ProductList list) {
        this.list = list;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // The press point tells the selection handler that the next change came from the mouse.
        ProductList.setLastPointOf(list, e.getPoint());
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() != 2) {
            return;
        }
        int index = list.locationToIndex(e.getPoint());
        // locationToIndex gives -1 for an empty list, otherwise the nearest row, even below the
        // last one.
        if (index >= 0) {
            ProductList.toggleIn(list, (ProductTreeNode) list.getModel().getElementAt(index));
        }
    }
}

package jcolumn.quotedetails;

import java.awt.Component;
import java.util.Iterator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * A row of rendered items, such as the titles and values of a group column's cell, side by side.
 */
public class ItemsPanel extends JPanel {

    public ItemsPanel() {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        // Not opaque, so the cell's background shows through behind the items.
        setOpaque(false);
    }

    /** Shows the components of the list, in its order, in place of the ones shown before. */
    public void setItems(List items) {
        removeAll();
        if (items != null) {
            for (Iterator it = items.iterator(); it.hasNext();) {
                Object item = it.next();
                // List entries that are not components are skipped. A null list just clears the
                // panel.
                if (item instanceof Component) {
                    add((Component) item);
                }
            }
        }
        // The new items are laid out anew after the old ones are removed.
        revalidate();
    }
}

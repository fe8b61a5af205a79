package veldaren.table;

import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import feature.destination.Destination;

/**
 * Route selector that lists its route items in a plain combo box; in tree mode the items of
 * categories that cannot be picked are left out.
 */
class PlainSelectorBox extends JComboBox implements ContractSelectionCallback {

    private List items;
    private boolean treeMode;

    PlainSelectorBox() {
        super(new DefaultComboBoxModel());
    }

    public void setItems(List items) {
        // Kept unfiltered so switching modes can rebuild the model from all items.
        this.items = items;
        // Read before the new model replaces the old one, so the selection can be restored.
        Object selected = getSelectedItem();
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                Object item = items.get(i);
                // In tree mode, expandable route items are left out of the list.
                if (treeMode && item instanceof RouteListItem && ((RouteListItem) item).isExpandable()) {
                    continue;
                }
                model.addElement(item);
            }
        }
        // A fresh model replaces the old one; the old selection comes back only when the same item
        // is still listed.
        setModel(model);
        if (selected != null && model.getIndexOf(selected) >= 0) {
            setSelectedItem(selected);
        }
    }

    /** Selects the item of the destination; nothing changes when none shows it. */
    public void setDestination(Destination destination) {
        for (int i = 0; i < getItemCount(); i++) {
            Object item = getItemAt(i);
            Object value = item instanceof RouteListItem ? ((RouteListItem) item).getValue() : item;
            // Matches by identity or equals; a null destination matches only a null value.
            if (value == destination || (value != null && value.equals(destination))) {
                setSelectedIndex(i);
                return;
            }
        }
    }

    /** The route of the selected item, or the selected item itself when it is no route item. */
    public Object getSelectedValue() {
        Object item = getSelectedItem();
        return item instanceof RouteListItem ? ((RouteListItem) item).getValue() : item;
    }

    public String getSelectedText() {
        Object item = getSelectedItem();
        return item == null ? null : item.toString();
    }

    void enterTreeMode() {
        treeMode = true;
        setItems(items);
    }

    void enterPlainMode() {
        treeMode = false;
        setItems(items);
    }

    /** Drops the items and the listeners. */
    void destroy() {
        // The mode stays, so items set later are filtered the same way.
        items = null;
        setModel(new DefaultComboBoxModel());
        java.awt.event.ActionListener[] listeners = getActionListeners();
        for (int i = 0; i < listeners.length; i++) {
            removeActionListener(listeners[i]);
        }
    }
}

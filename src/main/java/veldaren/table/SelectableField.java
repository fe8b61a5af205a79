package veldaren.table;

import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import feature.destination.Destination;

/**
 * Route selector whose routes hang in a tree of categories; the combo box holds the route items,
 * and the root of their tree is what a tree popup shows.
 */
class SelectableField extends JComboBox implements ContractSelectionCallback {

    private boolean treeActive;
    private Destination destination;

    SelectableField() {
        super(new DefaultComboBoxModel());
    }

    public void setItems(List items) {
        // Replacing the model loses the selection; the kept destination is then selected again
        // among the new items.
        setModel(new DefaultComboBoxModel(items == null ? new Object[0] : items.toArray()));
        if (destination != null) {
            setDestination(destination);
        }
    }

    /** Selects the item of the destination and keeps the destination. */
    public void setDestination(Destination destination) {
        // Kept even when no item matches, so a later setItems can select it.
        this.destination = destination;
        for (int i = 0; i < getItemCount(); i++) {
            Object item = getItemAt(i);
            Object value = item instanceof RouteListItem ? ((RouteListItem) item).getValue() : item;
            if (value == destination || (value != null && value.equals(destination))) {
                setSelectedIndex(i);
                return;
            }
        }
    }

    /** The destination of the selected item, else the one last given. */
    public Destination getDestination() {
        Object item = getSelectedItem();
        Object value = item instanceof RouteListItem ? ((RouteListItem) item).getValue() : item;
        // When the selected item holds no Destination, the last one given is returned, even if no
        // item showed it.
        return value instanceof Destination ? (Destination) value : destination;
    }

    public String getSelectedText() {
        Object item = getSelectedItem();
        return item == null ? null : item.toString();
    }

    /** The top node of the tree the items belong to, or null without items. */
    MenuNode getRootNode() {
        // Only the first item is looked at; all items are taken to share one tree.
        if (getItemCount() == 0 || !(getItemAt(0) instanceof RouteListItem)) {
            return null;
        }
        MenuNode node = ((RouteListItem) getItemAt(0)).getNode();
        // Climbs the parents up to the node that has none.
        while (node != null && node.getParentNode() != null) {
            node = node.getParentNode();
        }
        return node;
    }

    boolean isTreeActive() {
        return treeActive;
    }

    void setTreeActive(boolean treeActive) {
        this.treeActive = treeActive;
    }

    /** Closes the popup and drops the items. */
    void dispose() {
        hidePopup();
        // Cleared so the next setItems does not select the old destination.
        destination = null;
        setModel(new DefaultComboBoxModel());
    }
}

package veldaren;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * A list model over a list of items that can be replaced as a whole.
 */
public class ItemListModel extends AbstractListModel {
    private final List items;

    public ItemListModel(List items) {
        // Copied, so later changes to the caller's list don't reach the model.
        this.items = new ArrayList(items);
    }

    /** Replaces all items with the given ones and tells the list. */
    public void setAll(List newItems) {
        int oldSize = items.size();
        // Removal is reported after clearing and before adding, so listeners see sizes that match
        // each event.
        items.clear();
        if (oldSize > 0) {
            fireIntervalRemoved(this, 0, oldSize - 1);
        }
        // A null list throws here, after the removal was already reported.
        items.addAll(newItems);
        if (!items.isEmpty()) {
            fireIntervalAdded(this, 0, items.size() - 1);
        }
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public Object getElementAt(int index) {
        return items.get(index);
    }
}

package feature.details.order.ui;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import feature.details.common.ItemList;

/**
 * Listens on a group's item list and tells the child listener of each item added or changed; a
 * removal drops the item's child from the group.
 */
class ChildCollectionListener implements ListDataListener {
    final CompositeElement owner;
    final ChildListener childListener;

    ChildCollectionListener(CompositeElement owner, ChildListener childListener) {
        this.owner = owner;
        this.childListener = childListener;
    }

    public void intervalAdded(ListDataEvent e) {
        ItemList list = (ItemList) e.getSource();
        // Stops at the list's end in case the event's range runs past the items present.
        for (int i = e.getIndex0(); i <= e.getIndex1() && i < list.size(); i++) {
            childListener.onChange(list.get(i));
        }
    }

    public void intervalRemoved(ListDataEvent e) {
        // Removed items are not reported one by one; the group is only laid out again.
        owner.revalidate();
        owner.repaint();
    }

    public void contentsChanged(ListDataEvent e) {
        // A change is handled like an addition of the same range.
        intervalAdded(e);
    }
}

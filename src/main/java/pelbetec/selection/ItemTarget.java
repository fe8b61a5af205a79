package pelbetec.selection;

import jclient.Contract2;

/**
 * A selected item offered to an action as a target: its contract and the object it points at.
 */
public class ItemTarget implements SelectionTarget {
    private final SelectionItem item;

    public ItemTarget(SelectionItem item) {
        this.item = item;
    }

    /** Targets for the items, in order. */
    public static SelectionTarget[] of(SelectionItem[] items) {
        // Null items give no targets; each entry is wrapped as it is, null included.
        SelectionTarget[] targets = new SelectionTarget[items != null ? items.length : 0];
        for (int i = 0; i < targets.length; i++) {
            targets[i] = new ItemTarget(items[i]);
        }
        return targets;
    }

    public SelectionItem getItem() {
        return item;
    }

    /** The object the item points at, such as a link or a contract. */
    public Object getTarget() {
        // Asks the item each time, so the answer follows the item.
        return item.getTarget();
    }

    @Override
    public Contract2 getContract() {
        return item.getContract();
    }

    /** A selected item follows no selection of its own. */
    @Override
    public void applySelection(SelectionContext selection) {
    }
}

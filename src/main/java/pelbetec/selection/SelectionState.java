package pelbetec.selection;

/**
 * The selection an action's availability is decided on.
 */
public class SelectionState implements SelectionContext {
    private final SelectionItem[] items;
    private final Context owner;

    public SelectionState(SelectionItem[] items, Context owner) {
        // Null becomes an empty array, so getItems and getSelectedItems never return null.
        this.items = items != null ? items : new SelectionItem[0];
        this.owner = owner;
    }

    @Override
    public SelectedItem[] getItems() {
        return SelectedItems.wrap(items);
    }

    public SelectionItem[] getSelectedItems() {
        return items;
    }

    /** The context of the window the selection comes from. */
    public Context getOwner() {
        return owner;
    }

    @Override
    public Context getContext() {
        // The same value as getOwner.
        return owner;
    }
}

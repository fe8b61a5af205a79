package pelbetec.selection;

/**
 * A selection made in one place and published to the others: its items, the context it was made
 * in, and the items an action applies to.
 */
public class SelectionEvent implements SelectionContext {
    private final SelectionItem[] items;
    private final SelectionContext origin;
    private final SelectionItem[] actionItems;

    public SelectionEvent(SelectionItem[] items, SelectionContext origin, SelectionItem[] actionItems) {
        // A null array becomes empty, so getItems and isEmpty never fail on it.
        this.items = items != null ? items : new SelectionItem[0];
        this.origin = origin;
        // Without separate action items, the action applies to the whole selection, which is the
        // same array.
        this.actionItems = actionItems != null ? actionItems : this.items;
    }

    public SelectedItem[] getItems() {
        // Wrapped on each call; an array that already holds selected items comes back as it is.
        return SelectedItems.wrap(items);
    }

    public SelectionItem[] getActionItems() {
        return actionItems;
    }

    public SelectionContext getOrigin() {
        return origin;
    }

    /** The context of the selection it was made in; null when there is none. */
    public Context getContext() {
        return origin != null ? origin.getContext() : null;
    }
}

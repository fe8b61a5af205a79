package pelbetec.selection;

/**
 * The selection of a source as it was at one moment: its items, the context they were selected
 * in, and the selection made of them.
 */
public class SelectionSnapshot {
    /**
     * Stands for no items, so getItems never returns null and isEmpty needs no null check.
     */
    private static final SelectionItem[] NO_ITEMS = new SelectionItem[0];

    private final SelectionItem[] items;
    private final Context origin;
    private final Selection selection;

    public SelectionSnapshot(SelectionItem[] items, Context origin, Selection selection) {
        // A non-null array is kept itself, not copied, so later writes to it by the caller show
        // through.
        this.items = items != null ? items : NO_ITEMS;
        this.origin = origin;
        this.selection = selection;
    }

    public SelectionItem[] getItems() {
        return items;
    }

    /** The context the items were selected in. */
    public Context getOrigin() {
        return origin;
    }

    public Selection getSelection() {
        return selection;
    }

    public boolean isEmpty() {
        return items.length == 0;
    }
}

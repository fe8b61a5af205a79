package pelbetec.selection;

/**
 * The items of a selection, each as a selected item, kept together so they can be selected
 * again later.
 */
public class SelectedItems {
    /**
     * Shared by every empty instance and by wrap; the array has length zero, so sharing it cannot
     * expose changes.
     */
    private static final SelectedItem[] NO_ITEMS = new SelectedItem[0];

    private final SelectedItem[] items;

    public SelectedItems(SelectedItem[] items) {
        // A null array becomes the empty one, so getItems never returns null. A non-null array is
        // kept as given, without a copy.
        this.items = items != null ? items : NO_ITEMS;
    }

    public SelectedItem[] getItems() {
        return items;
    }

    /** The items, each as a selected item; items of other kinds are wrapped (see SelectedItem.of). */
    public static SelectedItem[] wrap(SelectionItem[] items) {
        if (items == null) {
            return NO_ITEMS;
        }
        // An array that already holds selected items is returned as it is, so it shares its
        // elements with the caller.
        if (items instanceof SelectedItem[]) {
            return (SelectedItem[]) items;
        }
        SelectedItem[] result = new SelectedItem[items.length];
        for (int i = 0; i < items.length; i++) {
            result[i] = SelectedItem.of(items[i]);
        }
        return result;
    }
}

package pelbetec.selection;

/**
 * The items of a selection, each as a selected item, kept together so they can be selected
 * again later.
 */
public class SelectedItems {
    private static final SelectedItem[] NO_ITEMS = new SelectedItem[0];

    private final SelectedItem[] items;

    public SelectedItems(SelectedItem[] items) {
        this.items = items != null ? items : NO_ITEMS;
    }

    public SelectedItem[] getItems() {
        return items;
    }
}

package pelbetec.selection;

/**
 * The current selection of one window or panel: its items and the context they come from.
 */
public interface SelectionContext {
    /** The selected items, each as a selected item (items of other kinds are wrapped, see SelectedItem.of). */
    SelectedItem[] getItems();

    /**
     * Used by getKind; implementations decide whether null can be returned.
     */
    Context getContext();

    /** The kind of place the selection comes from: its context. */
    default Context getKind() {
        return getContext();
    }

    default boolean isEmpty() {
        // getItems must not return null, or this throws.
        return getItems().length == 0;
    }
}

package pelbetec.selection;

/**
 * Checks selected items against the kind of window a context-menu action opens.
 */
public final class SelectionMatcher {
    private SelectionMatcher() {
    }

    public static boolean matches(SelectionItem[] items, SelectionKind kind) {
        // The items are made into a Selection first, and the filter judges that.
        return thSelectionFilter.accepts(Selection.of(items), kind);
    }
}

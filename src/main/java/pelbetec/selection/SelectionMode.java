package pelbetec.selection;

/**
 * How far a click on a row reaches: DEFAULT is the clicked row only. A mode is also the source a
 * clicked selection is handed on with; it holds no selection of its own.
 */
public enum SelectionMode implements SelectionSource {
    DEFAULT;

    @Override
    public SelectionProvider getSelectionProvider() {
        // A mode holds no selection, so it hands on the shared empty provider, which keeps no
        // listeners.
        return SelectionProvider.EMPTY;
    }
}

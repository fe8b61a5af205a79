package pelbetec.selection;


/**
 * A window or panel that can tell what is selected in it.
 */
public interface SelectionSource {
    /** A source without a selection. */
    SelectionSource NONE = new SelectionSource() {
        // Shares the empty provider, so listeners added through NONE are dropped.
        @Override
        public SelectionProvider getSelectionProvider() {
            return SelectionProvider.EMPTY;
        }
    };

    SelectionProvider getSelectionProvider();

    /** The selected items as the provider sees them. */
    default SelectionItem[] getSelections(SelectionProvider provider) {
        // A source may override this to report items other than its provider's.
        return provider.getSelections2();
    }

    /** The component that shows the selection; null when the source is not one. */
    default SelectionComponent getComponent() {
        // A source that is itself the component returns itself.
        return this instanceof SelectionComponent ? (SelectionComponent) this : null;
    }

    default Context getContext() {
        return getSelectionProvider().getContext();
    }

    /** The context the source's items are selected in; its context by default. */
    default Context getOrigin() {
        return getContext();
    }

    /** The source's selection as it is now. */
    default SelectionSnapshot getSnapshot() {
        // The items are read once, and the snapshot's items and its Selection are both made from
        // that array, so they agree.
        SelectionItem[] items = getSelections(getSelectionProvider());
        return new SelectionSnapshot(items, getOrigin(), Selection.of(items));
    }
}

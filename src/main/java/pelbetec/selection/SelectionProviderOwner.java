package pelbetec.selection;

/**
 * A component that owns the selection provider of what it shows.
 */
public interface SelectionProviderOwner {

    /**
     * The provider that keeps the selection of what the component shows.
     */
    SelectionProvider getSelectionProvider();
}

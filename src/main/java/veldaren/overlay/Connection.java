package veldaren.overlay;

/**
 * A combo box item for a connection (a destination) that may be protected; ProtectedCellRenderer
 * shows the protected icon beside it.
 */
public interface Connection {
    /**
     * True shows the protected icon beside the item.
     */
    boolean isProtected();
}

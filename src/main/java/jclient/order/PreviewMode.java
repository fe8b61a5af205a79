package jclient.order;

/**
 * What an order preview panel shows: ATTACHED previews the parent of an attached (hedge) order.
 */
public enum PreviewMode {
    /**
     * The only mode there is.
     */
    ATTACHED
}

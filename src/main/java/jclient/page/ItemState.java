package jclient.page;

/** Whether a menu item is enabled. */
public enum ItemState {
    /**
     * Two states only; an item is either enabled or disabled.
     */
    ENABLED, DISABLED
}

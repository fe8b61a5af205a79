package jutils;

/**
 * What adding an item did.
 */
public enum AddResult {
    /**
     * INSERT when the item was added, NO_CHANGE when adding left the items as they were.
     */
    INSERT, NO_CHANGE
}

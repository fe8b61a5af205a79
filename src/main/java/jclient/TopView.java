package jclient;

public enum TopView {
    /**
     * Reordering the constants changes their ordinal values.
     */
    FROZEN, NONE, REGULAR;
}

package pelbetec.order;

/**
 * The side of the position an order hotkey works on.
 */
public enum PositionType {
    /**
     * Only these two sides exist; no other value can be passed.
     */
    LONG,
    SHORT
}

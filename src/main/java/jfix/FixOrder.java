package jfix;

/**
 * An order as its FIX state shows it.
 */
public interface FixOrder {
    FixOrderState getState();
}

package pelbetec.selection;

import jclient.Order;

/**
 * Makes the selection a click on an order reaches.
 */
public final class Selections {
    private Selections() {
    }

    /** The items the click on the order reaches in the mode; in DEFAULT mode the order alone. */
    public static SelectionItem[] of(Order order, SelectionMode mode) {
        // The result always holds exactly one item, built from the order.
        return new SelectionItem[] {new SelectedItem(order, order, null)};
    }
}

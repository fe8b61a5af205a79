package trader.order.entry;

import trader.common.composite.ComponentElement;

/**
 * The part of the order entry that shows the order type the order is adjusted to once its trigger price is hit.
 */
public class AdjustedOrderTypePanel extends EntryElementPanel {

    /** The element of the order entry layout that holds this panel. */
    public static final ComponentElement INSTANCE = new ComponentElement("Adjusted_Order", "AdjustedOrderTypePanel", "Adjusted Order");

    @Override
    public ComponentElement getElement() {
        // Every instance returns the same element, so all these panels share one layout name and
        // id.
        return INSTANCE;
    }
}

package trader.order.entry;

import trader.common.composite.ComponentElement;

/**
 * The part of the order entry that shows the limit price of the order.
 */
public class LimitPricePanel extends EntryElementPanel {

    /** The element of the order entry layout that holds this panel. */
    public static final ComponentElement INSTANCE = new ComponentElement("Limit_Price", "LimitPricePanel", "Limit Price");

    @Override
    public ComponentElement getElement() {
        // Every instance returns the same element, so all limit price panels share one name and
        // id.
        return INSTANCE;
    }
}

package trader.order.entry;

import trader.common.composite.ComponentElement;

/**
 * The part of the order entry that shows the volatility of a volatility order.
 */
public class VolatilityPanel extends EntryElementPanel {

    /** The element of the order entry layout that holds this panel. */
    public static final ComponentElement INSTANCE = new ComponentElement("Volatility", "VolatilityPanel", "Volatility");

    /**
     * Every instance returns the same shared element rather than making a new one.
     */
    @Override
    public ComponentElement getElement() {
        return INSTANCE;
    }
}

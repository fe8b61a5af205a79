package trader.order.entry;

import trader.common.composite.ComponentElement;

/**
 * The part of the order entry that shows the time window of a VWAP order.
 */
public class VwapTimePanel extends EntryElementPanel {

    /** The element of the order entry layout that holds this panel. */
    public static final ComponentElement INSTANCE = new ComponentElement("VWAP_Time", "VwapTimePanel", "VWAP Time");

    /**
     * Every instance returns the same shared element rather than a new one.
     */
    @Override
    public ComponentElement getElement() {
        return INSTANCE;
    }
}

package trader.order.entry;

import trader.common.composite.ComponentElement;

/**
 * The part of the order entry that shows the time in force of the order.
 */
public class TifPanel extends EntryElementPanel {

    /** The element of the order entry layout that holds this panel. */
    public static final ComponentElement INSTANCE = new ComponentElement("Time_in_Force", "TifPanel", "Time in Force");

    /**
     * Every instance returns the same shared element rather than a new one.
     */
    @Override
    public ComponentElement getElement() {
        return INSTANCE;
    }
}

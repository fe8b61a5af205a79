package trader.order.entry;

import trader.common.composite.ComponentElement;

/**
 * The part of the order entry that shows the side of the order.
 */
public class SidePanel extends EntryElementPanel {

    /** The element of the order entry layout that holds this panel. */
    public static final ComponentElement INSTANCE = new ComponentElement("Side", "SidePanel", "Side");

    /**
     * Every instance returns the same shared element rather than a new one.
     */
    @Override
    public ComponentElement getElement() {
        return INSTANCE;
    }
}

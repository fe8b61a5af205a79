package trader.order.entry;

import trader.common.composite.ComponentElement;

/**
 * The part of the order entry that shows the one-cancels-all group of the order.
 */
public class OcaGroupPanel extends EntryElementPanel {

    /** The element of the order entry layout that holds this panel. */
    public static final ComponentElement INSTANCE = new ComponentElement("OCA_Group", "OcaGroupPanel", "OCA Group");

    @Override
    public ComponentElement getElement() {
        // Every instance returns the same element, so all OCA group panels share one name and id.
        return INSTANCE;
    }
}

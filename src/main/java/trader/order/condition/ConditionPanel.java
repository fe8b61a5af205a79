package trader.order.condition;

import trader.common.composite.ComponentElement;
import trader.order.entry.EntryElementPanel;

/**
 * The part of the order entry that shows the conditions of a conditional order.
 */
public class ConditionPanel extends EntryElementPanel {

    /** The element of the order entry layout that holds this panel. */
    public static final ComponentElement INSTANCE = new ComponentElement("Conditions", "ConditionPanel", "Conditions");

    /**
     * Every instance returns the one shared INSTANCE element rather than an element of its own.
     */
    @Override
    public ComponentElement getElement() {
        return INSTANCE;
    }
}

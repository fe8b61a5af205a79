package trader.order.entry;

import trader.common.composite.ComponentElement;

/**
 * A component of the order entry layout that can be shown, shown disabled or hidden.
 */
public interface OrderEntryComponent {

    ComponentElement.DisplayMode getDisplayMode();

    /**
     * EntryElementPanel applies the new mode at once through updateDisplay.
     */
    void setDisplayMode(ComponentElement.DisplayMode mode);

    /** The id the layout settings keep the component's shown state under. */
    String getComponentId();

    /** Shows the component as its display mode now asks. */
    void updateDisplay();
}

package trader.order.entry;

import trader.common.composite.ComponentElement;

/**
 * A component of the order entry layout that can be shown, shown disabled or hidden.
 */
public interface OrderEntryComponent {

    ComponentElement.DisplayMode getDisplayMode();

    void setDisplayMode(ComponentElement.DisplayMode mode);
}

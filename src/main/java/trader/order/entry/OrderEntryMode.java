package trader.order.entry;

import trader.common.composite.ComponentElement;

/** A hint telling the composite dispatcher which entry panel an order opens in. */
public class OrderEntryMode extends ComponentElement {
    private static final long serialVersionUID = 1L;

    /** The extended entry panel. */
    public static final OrderEntryMode EXTENDED = new OrderEntryMode("extended");

    private OrderEntryMode(String name) {
        // The name serves as both element name and id, and no display text is given.
        super(name, name, null);
    }
}

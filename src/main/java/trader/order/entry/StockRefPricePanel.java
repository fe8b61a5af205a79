package trader.order.entry;

import trader.common.composite.ComponentElement;

/**
 * The part of the order entry that shows the reference price of the stock an option order is pegged to.
 */
public class StockRefPricePanel extends EntryElementPanel {

    /** The element of the order entry layout that holds this panel. */
    public static final ComponentElement INSTANCE = new ComponentElement("Stock_Ref_Price", "StockRefPricePanel", "Stock Ref Price");

    /**
     * Every instance returns the same shared element, so the layout always sees one element for
     * this panel.
     */
    @Override
    public ComponentElement getElement() {
        return INSTANCE;
    }
}

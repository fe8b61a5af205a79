/*
 * Holds the one choice of a mass price update, which of the selected orders it covers; a new
 * instance covers all of them until set otherwise.
 */
package trader.order;

/** Parameters of a mass price update: which of the selected orders it applies to. */
public class UpdatePricesParameters {
    private WhichOrders whichOrders = WhichOrders.ALL_ORDERS;

    public WhichOrders getWhichOrders() {
        return whichOrders;
    }

    public void setWhichOrders(WhichOrders whichOrders) {
        this.whichOrders = whichOrders;
    }

    /** Which orders a mass price update applies to. */
    public enum WhichOrders {
        ALL_ORDERS,
        OPEN_ORDERS_ONLY,
        INACTIVE_ORDERS_ONLY
    }
}

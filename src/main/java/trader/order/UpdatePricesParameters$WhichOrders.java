package trader.order;

/** Which orders a mass price update applies to. */
public enum UpdatePricesParameters$WhichOrders {
    /**
     * ALL_ORDERS is the default every new UpdatePricesParameters starts with.
     */
    ALL_ORDERS,
    OPEN_ORDERS_ONLY,
    INACTIVE_ORDERS_ONLY
}

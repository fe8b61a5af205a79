package trader.order;

/** The mass edit settings kept in the order settings store between edits. */
public class OrderSettings extends UpdatePricesParameters {

    /** A loaded settings object is usable only when it names the orders to update. */
    public boolean isValid() {
        // Settings from an empty store name no orders, so they are invalid.
        return getWhichOrders() != null;
    }
}

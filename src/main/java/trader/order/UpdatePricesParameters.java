package trader.order;

/** Parameters of a mass price update: which of the selected orders it applies to. */
public class UpdatePricesParameters {
    /**
     * A mass update whose parameters are left unset applies to every selected order.
     */
    private UpdatePricesParameters$WhichOrders whichOrders = UpdatePricesParameters$WhichOrders.ALL_ORDERS;

    public UpdatePricesParameters$WhichOrders getWhichOrders() {
        return whichOrders;
    }

    public void setWhichOrders(UpdatePricesParameters$WhichOrders whichOrders) {
        this.whichOrders = whichOrders;
    }
}

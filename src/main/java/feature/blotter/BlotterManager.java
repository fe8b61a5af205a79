package feature.blotter;

public class BlotterManager {

    /** The order manager of the orders the blotter shows: the session's. */
    public trader.order.OrderManager getOrderManager() {
        return jclient.AppContext.getInstance().getOrderManager();
    }

    /** Called on disconnect: the blotter keeps nothing of the session yet. */
    public void reset() {
    }
}

package trader.alert;

import trader.alert.data.OrderAlert;

/** Handles the alert of one order for the session. */
public class AlertHandler {
    /**
     * The alert this handler is for, fixed when it is made.
     */
    private final OrderAlert alert;

    public AlertHandler(OrderAlert alert) {
        this.alert = alert;
    }

    public OrderAlert getAlert() {
        return alert;
    }
}

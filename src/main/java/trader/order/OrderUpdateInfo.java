package trader.order;

import jfix.FixOrderState;

/** What an order update brings: the state the order is in after it. */
public class OrderUpdateInfo {
    private final FixOrderState state;

    public OrderUpdateInfo(FixOrderState state) {
        // Stored as given, null included.
        this.state = state;
    }

    public FixOrderState getState() {
        return state;
    }
}

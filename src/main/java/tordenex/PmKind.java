package tordenex;

import jclient.Order;

/** An order placed as part of a basket. */
public class PmKind extends Order {

    /**
     * Stays null when the order is built with the no-argument constructor.
     */
    private Object basket;

    public PmKind() {
    }

    /** A copy of the other basket order, as part of the basket. */
    public PmKind(PmKind other, Object basket, trader.order.proc.CloningType type) {
        // The basket is the one passed in and is not taken from the other order.
        super(other, type);
        this.basket = basket;
    }

    /** The basket the order belongs to; null for an order outside a basket. */
    public Object getBasket() {
        return basket;
    }
}

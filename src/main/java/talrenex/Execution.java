package talrenex;

import jclient.OrderDetails;

/**
 * One execution of an order as the server reports it: the order's details at that point, the
 * quantity filled so far and whether the execution ended the order by a cancel.
 */
public class Execution {
    private final OrderDetails details;
    /**
     * The total filled so far, not this execution's size. One fill's size is the difference to the
     * previous total, e.g. 100 then 250 gives 150.
     */
    private final double cumQuantity;
    private final double price;
    private final long time;
    private final boolean cancel;

    public Execution(OrderDetails details, double cumQuantity, double price, long time, boolean cancel) {
        this.details = details;
        this.cumQuantity = cumQuantity;
        this.price = price;
        this.time = time;
        this.cancel = cancel;
    }

    public OrderDetails getDetails() {
        return details;
    }

    public double getCumQuantity() {
        return cumQuantity;
    }

    public double getPrice() {
        return price;
    }

    public long getTime() {
        return time;
    }

    public boolean isCancel() {
        return cancel;
    }
}

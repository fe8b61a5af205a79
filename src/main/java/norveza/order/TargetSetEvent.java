package norveza.order;

import jclient.Order;

import trader.order.proc.CloningType;

/**
 * A price point of an order was moved to a target price. The target is held until it is applied;
 * with transmit it is sent at once, otherwise its transmission is held back (cancelled).
 */
public class TargetSetEvent extends OrderChangedEvent {
    private final PricePoint point;
    private final double oldPrice;
    private final double newPrice;
    private final boolean transmit;

    /**
     * oldPrice is kept so a listener can find the row the point left.
     */
    public TargetSetEvent(Order order, PricePoint point, double oldPrice, double newPrice, boolean transmit) {
        super(order);
        this.point = point;
        this.oldPrice = oldPrice;
        this.newPrice = newPrice;
        this.transmit = transmit;
    }

    public PricePoint getPoint() {
        return point;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public boolean isTransmit() {
        return transmit;
    }

    /** True when the target is not transmitted, so it stays pending on the ladder. */
    public boolean isCancelled() {
        // A pending target is simply one not transmitted; no separate state is kept.
        return !transmit;
    }

    /** The order as it stands at the target price, to find the ladder row of the target. */
    public Order getTargetOrder() {
        // Each call builds a new Order with the new price as its limit price.
        Order target = new Order(getOrder(), CloningType.MODIFY);
        target.setLimitPrice(newPrice);
        return target;
    }
}

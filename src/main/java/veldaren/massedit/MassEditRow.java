package veldaren.massedit;

import jclient.Order;
import jclient.OrderCreator;

/**
 * A ticket in a mass edit: the ticket's order, the creator of the order sent for it, how its
 * destination is set, and the message of its last validation.
 */
public class MassEditRow {

    /** How a mass edit sets the destination of the row's order. */
    public enum DestinationMode {
        /** The destination of the preset is not supported for the order. */
        UNSUPPORTED,
        /** The preset's exchange and destination. */
        DEFAULT_EXCHANGE,
        /** The order's exchange, with the preset's destination. */
        KEEP_EXCHANGE,
        /** SMART, with the preset's destination. */
        SMART,
        /** The algo exchange. */
        ALGO,
        /** No exchange, for orders that can't be routed directly. */
        CLEAR_EXCHANGE
    }

    private final Order order;
    private final OrderCreator creator;
    private final DestinationMode destinationMode;
    /**
     * Starts empty, so a row that was never validated reads as passed.
     */
    private String message = "";

    /**
     * The order, the creator and the destination mode are fixed for the row's life; only the
     * message changes.
     */
    public MassEditRow(Order order, OrderCreator creator, DestinationMode destinationMode) {
        this.order = order;
        this.creator = creator;
        this.destinationMode = destinationMode;
    }

    public Order getOrder() {
        return order;
    }

    public OrderCreator getCreator() {
        return creator;
    }

    public DestinationMode getDestinationMode() {
        return destinationMode;
    }

    /** The message of the row's last validation; empty when it passed. */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        // Null becomes empty, so getMessage never returns null.
        this.message = message == null ? "" : message;
    }
}

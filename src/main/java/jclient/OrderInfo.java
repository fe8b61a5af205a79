package jclient;

import jutils.ContractDetails;

/**
 * What is known of an order beyond its fields, read from the order: for now the time it
 * completed.
 */
public class OrderInfo {
    private final Order order;

    public OrderInfo(Order order) {
        this.order = order;
    }

    /** The time of the order's last status when it has completed; null while it works. */
    public ContractDetails getContractDetails() {
        // A completed order without a positive status time also gives null, so 0 never becomes a
        // time.
        if (!order.isCompleted() || order.getStatusTime() <= 0) {
            return null;
        }
        return new ContractDetails(order.getStatusTime());
    }
}

package jclient;

/**
 * Checks an order before it is sent: it needs a contract and must not be terminated already.
 */
public class OrderValidator {

    public boolean isValid(Order order) {
        // A null order, one without a contract and a terminated one are all invalid.
        return order != null && order.getContract() != null && !order.isTerminated();
    }
}

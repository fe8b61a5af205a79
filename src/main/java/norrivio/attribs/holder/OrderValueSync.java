package norrivio.attribs.holder;

import jclient.Order;

/**
 * An attribute that keeps its own value in step with an order: it reads the value from the
 * order and writes it back.
 */
public interface OrderValueSync {

    /** Takes the value of the order. */
    void readFrom(Order order);

    /** Stores the value on the order. */
    void writeTo(Order order);
}

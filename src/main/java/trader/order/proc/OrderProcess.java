package trader.order.proc;

import jclient.Order;

/**
 * One step that a view runs on an order: preview, transmit, cancel.
 */
public interface OrderProcess {

    void process(Order order);
}

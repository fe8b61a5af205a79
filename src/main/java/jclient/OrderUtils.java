package jclient;

public class OrderUtils {

    /**
     * Acknowledges the ticket shown in the content: its data is marked as received and the
     * order's observers are told.
     */
    public static void acknowledge(Object content, Order order) {
        // A null order leaves everything as it is.
        if (order == null) {
            return;
        }
        order.getOrderData().setAcked(norrivio.attribs.blotter.Acked.STATE_ONE);
        // Fired after the mark, so observers read the acknowledged state.
        order.fireChanged();
    }
}

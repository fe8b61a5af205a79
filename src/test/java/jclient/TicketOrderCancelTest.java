package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import jfix.FixOrderState;
import jfix.OrderUtil;

import org.junit.Test;

import syvivio.OrderType;

/**
 * A ticket's limit order is built with its type and limit price and rests at the server; a cancel
 * from the session's order controller reaches the server by the order's client order id.
 */
public class TicketOrderCancelTest {

    /**
     * This polls at most 1000 times, 10 ms apart (about 10 s), then asserts, so a missed state
     * fails showing the state the order reached.
     */
    private static void await(Order order, FixOrderState state) throws InterruptedException {
        for (int i = 0; i < 1000 && order.getState() != state; i++) {
            Thread.sleep(10);
        }
        assertEquals(state, order.getState());
    }

    @Test(timeout = 20000)
    public void aTicketsLimitOrderCarriesItsTypeAndPriceAndTheControllersCancelReachesTheServer() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            Contract2 ibm = new Contract2();
            ibm.setConid(8314);
            ibm.setSymbol("IBM");
            ibm.setExchange("NYSE");
            OrderCreator ticket = new OrderCreator();
            ticket.setSide(OrderUtil.BUY_CODE);
            ticket.setQuantity(100);
            ticket.setOrderType(OrderType.LIMIT);
            ticket.setLimitPrice(149.5);
            ticket.setTransmit(true);

            // Called on the test thread, unlike MainWindowSession.buy(), which calls it on the
            // event thread.
            Order order = session.context.getOrderManager().createOrder(ibm, ticket);
            assertSame(OrderType.LIMIT, order.getOrderType());
            assertEquals(149.5, order.getLimitPrice(), 0);
            await(order, FixOrderState.SUBMITTED);

            assertTrue(session.context.getOrderController().cancelOrder(order));
            await(order, FixOrderState.CANCELLED);
            // The cancelled order no longer appears in the order manager's orders.
            assertTrue(session.context.getOrderManager().getOrders().isEmpty());
        }
    }
}

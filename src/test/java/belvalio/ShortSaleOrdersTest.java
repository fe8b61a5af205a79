package belvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

import jclient.Contract2;
import jclient.LoggedInSession;
import jclient.Order;
import jfix.FixOrderState;
import jfix.OrderUtil;

import org.junit.Test;

import syvivio.OrderType;

/**
 * The short-sale settings, which start listening to the session's orders at every start, hear a
 * short sale sent without an account: they index it under its symbol while it works, and drop it
 * when it is cancelled.
 */
public class ShortSaleOrdersTest {

    @Test(timeout = 30000)
    public void aShortSaleIsIndexedWhileItWorks() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            Contract2 acme = new Contract2();
            acme.setConid(1001);
            acme.setSymbol("ACME");
            acme.setExchange("NASDAQ");
            acme.setCurrency("USD");
            Order order = new Order(acme, null);
            order.setSide(OrderUtil.SELL_SHORT_CODE);
            order.setQuantity(10);
            order.setOrderType(OrderType.LIMIT);
            order.setLimitPrice(50);
            assertTrue(session.context.getOrderManager().transmit(order));
            awaitState(order, FixOrderState.SUBMITTED);
            // The order is in the index once it is SUBMITTED.
            assertTrue(ordersOf(session, "ACME").contains(order));

            session.context.getOrderManager().cancel(order, null);
            awaitState(order, FixOrderState.CANCELLED);
            // It can leave the index after the order reports CANCELLED. This polls up to 200 × 10
            // ms, about 2 s.
            for (int i = 0; i < 200 && ordersOf(session, "ACME").contains(order); i++) {
                Thread.sleep(10);
            }
            assertFalse(ordersOf(session, "ACME").contains(order));
        }
    }

    /** The orders the short-sale settings index under the symbol. */
    private static Set<?> ordersOf(LoggedInSession session, String symbol) throws Exception {
        // The private field is read by name, so renaming it fails this with NoSuchFieldException.
        Field index = ShortSaleSettingsMap.class.getDeclaredField("m_ordersBySymbol");
        index.setAccessible(true);
        Set<?> orders = (Set<?>) ((Map<?, ?>) index.get(session.context.getSettings().getShortSaleSettings())).get(symbol);
        // A symbol with no entry counts as an empty set, so contains() gives false rather than a
        // NullPointerException.
        return orders == null ? Set.of() : orders;
    }

    private static void awaitState(Order order, FixOrderState state) throws InterruptedException {
        // Waits up to 500 × 10 ms, about 5 s. The assertion then reports the state actually
        // reached.
        for (int i = 0; i < 500 && order.getState() != state; i++) {
            Thread.sleep(10);
        }
        assertEquals(state, order.getState());
    }
}

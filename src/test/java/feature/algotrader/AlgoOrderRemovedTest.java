package feature.algotrader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jclient.Contract2;
import jclient.LoggedInSession;
import jclient.Order;

import jfix.OrderUtil;

import org.junit.Test;

/**
 * An algo listens to the session's order registry for its order: cancelled at the stand-in, the
 * order leaves the session and the algo stops (it is destroyed and stops listening).
 */
public class AlgoOrderRemovedTest {

    @Test(timeout = 20000)
    public void theAlgoStopsWhenItsOrderIsCancelled() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            Contract2 acme = session.context.getContractRegistry().lookup(1001, "ACME");
            Order order = new Order(acme, null);
            order.setSide(OrderUtil.BUY_CODE);
            order.setQuantity(100);
            order.setPrice(12.5);
            order.getAttributes().setAccDistFields(new AccDistFields());
            // No registration step follows. The listener check below expects the algo to be
            // registered by the time the order is active.
            AlgoOrderManager algo = new AlgoOrderManager(order);
            order.setActiveSize(100); // the slice that goes out: an A/D order sends its active size
            assertTrue(session.context.getOrderManager().transmit(order));
            // Waits up to 500 × 10 ms = 5 s for the order to become active before checking the
            // listeners.
            for (int i = 0; i < 500 && !order.isActive(); i++) {
                Thread.sleep(10);
            }
            assertTrue(session.context.getOrderRegistry().getListeners().contains(algo));
            session.context.getOrderManager().cancel(order, null);
            // the algo, destroyed, no longer listens
            for (int i = 0; i < 500 && session.context.getOrderRegistry().getListeners().contains(algo); i++) {
                Thread.sleep(10);
            }
            assertFalse(session.context.getOrderRegistry().getListeners().contains(algo));
        }
    }
}

package feature.details.order.components;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.Test;

import jclient.Contract2;
import jclient.LoggedInSession;
import jclient.Order;
import jfix.OrderUtil;
import trader.order.WindowType;

/**
 * The wizard's model registers its order listener with the session's order events; the stand-in's
 * reports on the wizard's order reach it there, so the model tells its panels of the cancel
 * (event 12: the order is finished), on the event thread, since the panels then rewrite their
 * fields.
 */
public class OrderWizardOrderEventsTest {

    @Test(timeout = 20000)
    public void theWizardHearsItsOrderCancelledAtTheServer() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            OrderWizardModel model = new OrderWizardModel();
            List<Integer> events = new CopyOnWriteArrayList<>();
            List<Boolean> onEventThread = new CopyOnWriteArrayList<>();
            model.addListener(e -> {
                events.add(e.getType());
                onEventThread.add(SwingUtilities.isEventDispatchThread());
            });
            Order order = new Order(new Contract2(), null);
            order.setSide(OrderUtil.BUY_CODE);
            order.setQuantity(100);
            order.setPrice(12.5);
            SwingUtilities.invokeAndWait(() -> model.setContract(order));
            assertTrue(session.context.getOrderManager().placeOrder(order, WindowType.ORDER_WIZARD));
            for (int i = 0; i < 500 && !order.isActive(); i++) {
                Thread.sleep(10);
            }
            session.context.getOrderManager().cancel(order, WindowType.ORDER_WIZARD);
            for (int i = 0; i < 500 && !events.contains(12); i++) {
                Thread.sleep(10);
            }
            assertTrue(events.toString(), events.contains(12));
            assertFalse(events.toString(), onEventThread.contains(false));
            model.destroy();
        }
    }
}

package pelbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import jclient.Contract2;
import jclient.MainWindowSession;
import jclient.Order;
import jclient.OrderCreator;
import jclient.page.PageManager;
import jclient.page.Pages;

import jfix.FixOrderState;
import jfix.OrderUtil;

import org.junit.Test;

import syvivio.OrderType;

/** The toolbar's Transmit All sends the session's orders that were made and not yet transmitted; Cancel All then finds them. */
public class TransmitAllActionTest {

    @Test(timeout = 25000)
    public void transmitAllSendsTheUntransmittedOrderToTheServer() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            Contract2 ibm = new Contract2();
            ibm.setConid(8314);
            ibm.setSymbol("IBM");
            ibm.setExchange("NYSE");
            OrderCreator ticket = new OrderCreator();
            ticket.setSide(OrderUtil.BUY_CODE);
            ticket.setQuantity(100);
            ticket.setOrderType(OrderType.LIMIT);
            ticket.setLimitPrice(149.5);
            // A created order starts as NEW, meaning not yet transmitted.
            Order order = session.context.getOrderManager().createOrder(ibm, ticket);
            assertEquals(FixOrderState.NEW, order.getState());

            // Transmit All is opened by page name on the event thread; open must report success.
            SwingUtilities.invokeAndWait(() -> assertTrue(PageManager.current().open(Pages.TRANSMIT_ALL.toString())));
            // Polls at most 1000 times 10 ms, about 10 s, well inside the 25 s timeout. A slow
            // server then fails the assertion below rather than the timeout.
            for (int i = 0; i < 1000 && order.getState() != FixOrderState.SUBMITTED; i++) {
                Thread.sleep(10);
            }
            assertEquals(FixOrderState.SUBMITTED, order.getState());
            // the working order is one that Cancel All can cancel
            assertTrue(new CancelAllOrdersAction().isApplicable((pelbetec.selection.ChildRegistry) null));
        }
    }
}

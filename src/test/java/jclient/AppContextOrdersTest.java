package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;

import jclient.login.LoginManager;
import jconnection.service.ConnectionDetails;
import jfix.FixOrderState;
import jfix.OrderUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import trader.order.OrderManager;
import trader.permticket.embed.EmbeddedTicket;
import tradingserver.TradingServerStandIn;

/** The session's live orders are the order manager's working orders: a ticket's order is there until it is cancelled. */
public class AppContextOrdersTest {
    private Object previous;
    private TradingServerStandIn server;
    private LoginManager login;

    /**
     * The private singleton field is reached by reflection so that the context in place before the
     * test can be put back afterwards.
     */
    private static Field instance() throws Exception {
        Field f = AppContext.class.getDeclaredField("s_instance");
        f.setAccessible(true);
        return f;
    }

    @Before
    public void logIn() throws Exception {
        // Saved before new AppContext() replaces the instance.
        previous = instance().get(null);
        // Port 0 lets the server pick a free port, and getPort() reads it back.
        server = new TradingServerStandIn(0);
        login = new LoginManager();
        login.login(new ConnectionDetails("localhost", server.getPort()), "trader1", "pw", false);
        AppContext session = new AppContext();
        session.setLoginManager(login);
        session.setFeatureManager(new feature.selector.FeatureManager(session));
    }

    @After
    public void stop() throws Exception {
        // Logs out while the server still runs, then stops it, then restores the earlier context.
        login.logout();
        server.stop();
        instance().set(null, previous);
    }

    /**
     * A depth-first search by action command that returns null when no button matches.
     */
    private static AbstractButton button(Container parent, String command) {
        for (Component c : parent.getComponents()) {
            if (c instanceof AbstractButton && command.equals(((AbstractButton) c).getActionCommand())) {
                return (AbstractButton) c;
            }
            if (c instanceof Container) {
                AbstractButton found = button((Container) c, command);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void await(Order order, FixOrderState state) throws InterruptedException {
        // Polls up to 1000 × 10 ms (10 s), and the assertion then reports the last state seen.
        for (int i = 0; i < 1000 && order.getState() != state; i++) {
            Thread.sleep(10);
        }
        assertEquals(state, order.getState());
    }

    @Test(timeout = 20000)
    public void aTicketOrderIsAmongTheSessionsOrdersUntilCancelled() throws Exception {
        AppContext session = AppContext.getInstance();
        // Taken before the order manager is set, and checked at the end to show that the new
        // manager's list took its place and left it empty.
        OrderList before = session.getOrders();
        assertEquals(0, before.size());
        OrderManager manager = new OrderManager(login) {
            @Override
            public boolean transmit(Order order) {
                // the price the ticket's defaults would take from quotes, which this session has none of
                // (a limit order needs its price, or the server refuses it); and a limit order (LMT), not the
                // market order that the ticket's type combo shows first, so that it rests
                order.setOrderType(syvivio.OrderType.DEFAULT_TYPE);
                order.setLimitPrice(150);
                return super.transmit(order);
            }
        };
        session.setOrderManager(manager);
        // The session's orders are the same list object as the manager's working orders.
        assertSame(manager.getWorkingOrders(), session.getOrders());

        Contract2 contract = new Contract2();
        contract.setConid(265598);
        contract.setSymbol("AAPL");
        contract.setExchange("SMART");
        EmbeddedTicket ticket = new EmbeddedTicket();
        OrderCreator quantity = new OrderCreator();
        quantity.setQuantity(100);
        ticket.prefill(quantity);
        ticket.setContract(contract);
        button(ticket, String.valueOf(OrderUtil.BUY_CODE)).doClick();
        // The ticket is destroyed right after the click, and its order stays in the session's
        // list.
        ticket.destroy();

        // The order is listed as soon as it is transmitted, before the server confirms its
        // submission.
        assertEquals(1, session.getOrders().size());
        Order sent = session.getOrders().getAll().get(0);
        assertSame(contract, sent.getContract());
        await(sent, FixOrderState.SUBMITTED);
        assertEquals(1, session.getOrders().size());

        manager.cancel(sent, null);
        await(sent, FixOrderState.CANCELLED);
        // After the cancel is confirmed, the order leaves both the working list and the manager's
        // full order list.
        assertEquals(0, session.getOrders().size());
        assertEquals(0, before.size());
        assertTrue(manager.getOrders().isEmpty());
    }
}

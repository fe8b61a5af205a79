package trader.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import jclient.Contract2;
import jclient.Order;
import jclient.login.LoginManager;
import jconnection.service.ConnectionDetails;
import jfix.CancelRequest;
import jfix.FixMessage;
import jfix.FixOrderState;
import jfix.MessageWriter;
import jfix.OrderUtil;
import jfix.TradingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import tradingserver.TradingServerStandIn;

public class OrderManagerTest {
    private TradingServerStandIn server;
    private LoginManager login;

    @Before
    public void logIn() throws Exception {
        server = new TradingServerStandIn(0);
        login = new LoginManager();
        login.login(new ConnectionDetails("localhost", server.getPort()), "trader1", "pw", false);
    }

    @After
    public void stop() throws Exception {
        login.logout();
        server.stop();
    }

    private static void awaitState(Order order, FixOrderState state) throws InterruptedException {
        for (int i = 0; i < 1000 && order.getState() != state; i++) {
            Thread.sleep(10);
        }
        assertEquals(state, order.getState());
    }

    @Test(timeout = 20000)
    public void sendsAnOrderThatTheServerAcksAndCancels() throws Exception {
        assertEquals("[trader1]", server.getLoggedInUsers().toString());
        OrderManager manager = new OrderManager(login);
        Order order = new Order(new Contract2(), null);
        order.setSide(OrderUtil.BUY_CODE);
        order.setQuantity(100);
        order.setPrice(12.5);
        assertTrue(manager.transmit(order));
        awaitState(order, FixOrderState.SUBMITTED);
        assertTrue(manager.getOrders().contains(order));

        manager.cancel(order, null);
        awaitState(order, FixOrderState.CANCELLED);
        assertTrue(order.isCompleted());
        assertFalse(manager.getOrders().contains(order));
    }

    @Test(timeout = 20000)
    public void cancelOfAnUnknownOrderIsRefused() throws Exception {
        BlockingQueue<FixMessage> answers = new ArrayBlockingQueue<FixMessage>(1);
        CancelRequest cancel = new CancelRequest("no-such-order", new Contract2(), OrderUtil.BUY_CODE, 1);
        assertTrue(login.getTradingService().submit(cancel, cancel.getClOrdId(), answers::add));
        FixMessage answer = answers.poll(3, TimeUnit.SECONDS);
        assertEquals("9", answer.getField(35));
        assertEquals("no-such-order", answer.getField(41));
    }

    /** An order manager whose service answers each submit at once, inside submit, with these execution reports. */
    private static OrderManager answeredAtOnce(String... reports) {
        TradingService instant = new TradingService(null, null, 1) {
            @Override
            public boolean submit(MessageWriter request, String requestId, Listener listener) {
                for (String report : reports) {
                    listener.onMessage(new FixMessage("35=8\u000111=" + requestId + "\u0001" + report));
                }
                return true;
            }
        };
        return new OrderManager(new LoginManager() {
            @Override
            public synchronized TradingService getTradingService() {
                return instant;
            }
        });
    }

    @Test
    public void anAckThatArrivesBeforeTheSubmitReturnsIsKept() {
        OrderManager manager = answeredAtOnce("39=0\u0001");
        Order order = new Order(new Contract2(), null);
        order.setSide(OrderUtil.BUY_CODE);
        order.setQuantity(1);
        assertTrue(manager.transmit(order));
        assertEquals(FixOrderState.SUBMITTED, order.getState());
    }

    @Test
    public void aCancelOfThePartlyFilledRestKeepsTheFillsPrice() {
        OrderManager manager = answeredAtOnce("39=1\u000114=40\u000131=12.5\u000132=40\u0001", "39=4\u000114=40\u0001");
        Order order = new Order(new Contract2(), null);
        order.setSide(OrderUtil.BUY_CODE);
        order.setQuantity(100);
        assertTrue(manager.transmit(order));
        assertEquals(FixOrderState.CANCELLED, order.getState());
        assertEquals(40, order.getFilledQuantity());
        assertEquals(12.5, order.getLastFillPrice(), 0);
    }

    @Test
    public void nothingIsSentOnceLoggedOut() throws Exception {
        login.logout();
        OrderManager manager = new OrderManager(login);
        assertFalse(manager.transmit(new Order(new Contract2(), null)));
    }
}

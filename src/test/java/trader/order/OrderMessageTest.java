package trader.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jclient.Contract2;
import jclient.Order;
import jclient.login.LoginManager;
import jconnection.service.ConnectionDetails;
import jfix.FixMessage;
import jfix.FixOrderState;
import jfix.MessageWriter;
import jfix.OrderUtil;
import jfix.TradingService;

import norrivio.attribs.OutsideRth;

import org.junit.Test;

import syvivio.OrderType;
import tradingserver.TradingServerStandIn;

/**
 * The order message carries the order's side, type and attributes, and the trading server fills a
 * market order against the best resting price.
 */
public class OrderMessageTest {

    private static Contract2 acme() {
        Contract2 acme = new Contract2();
        acme.setConid(1001);
        acme.setSymbol("ACME");
        acme.setExchange("NASDAQ");
        acme.setCurrency("USD");
        return acme;
    }

    private static Order order(char side, int quantity, OrderType type, double price) {
        Order order = new Order(acme(), null);
        order.setSide(side);
        order.setQuantity(quantity);
        order.setOrderType(type);
        order.setLimitPrice(price);
        return order;
    }

    @Test
    public void theOrdersTypeAndAttributesGoOutInItsMessage() {
        // A one-element array lets the anonymous service record the last message sent.
        FixMessage[] sent = new FixMessage[1];
        TradingService capture = new TradingService(null, null, 1) {
            @Override
            public boolean submit(MessageWriter request, String requestId, Listener listener) {
                // The request is formatted and parsed back so its fields can be read by tag.
                // Nothing is actually sent.
                sent[0] = new FixMessage(request.format(1));
                return true;
            }
        };
        OrderManager manager = new OrderManager(new LoginManager() {
            @Override
            public synchronized TradingService getTradingService() {
                return capture;
            }
        });
        // A market order is given Double.MAX_VALUE as its limit price, and tag 44 must still be
        // left out.
        Order order = order(OrderUtil.BUY_CODE, 100, OrderType.MARKET, Double.MAX_VALUE);
        OutsideRth outsideRth = new OutsideRth();
        outsideRth.setValue(true);
        order.getAttributes().put(outsideRth);
        assertTrue(manager.transmit(order));
        // FIX tag 40 is OrdType: 1 means market and 4 means stop limit.
        assertEquals("1", sent[0].getField(40));
        assertFalse("a market order has no limit price", sent[0].hasField(44));
        // The outside-RTH attribute goes out under its own tag with the value 1.
        assertEquals("1", sent[0].getField(outsideRth.getFixTag()));

        manager.transmit(order(OrderUtil.SELL_CODE, 5, OrderType.STOP_LIMIT, 41.5));
        assertEquals("4", sent[0].getField(40));
        assertEquals("41.5", sent[0].getField(44));

        manager.transmit(order(OrderUtil.SELL_CODE, 0, OrderType.LIMIT, 41.5));
        // Tag 54 is the FIX side, and 2 means sell. The side does not depend on the quantity, even
        // when it is 0.
        assertEquals("a sell of 0 stays a sell", "2", sent[0].getField(54));
    }

    @Test(timeout = 20000)
    public void aMarketOrderFillsAgainstTheBestRestingPrice() throws Exception {
        TradingServerStandIn server = new TradingServerStandIn(0);
        LoginManager buyer = new LoginManager();
        LoginManager seller = new LoginManager();
        try {
            buyer.login(new ConnectionDetails("localhost", server.getPort()), "trader1", "pw", false);
            seller.login(new ConnectionDetails("localhost", server.getPort()), "trader2", "pw", false);
            OrderManager sells = new OrderManager(seller);
            Order dear = order(OrderUtil.SELL_CODE, 100, OrderType.LIMIT, 44);
            Order best = order(OrderUtil.SELL_CODE, 100, OrderType.LIMIT, 43);
            sells.transmit(dear);
            sells.transmit(best);
            // Both sells must be resting before the market buy arrives.
            awaitState(best, FixOrderState.SUBMITTED);
            awaitState(dear, FixOrderState.SUBMITTED);

            Order market = order(OrderUtil.BUY_CODE, 100, OrderType.MARKET, Double.MAX_VALUE);
            assertTrue(new OrderManager(buyer).transmit(market));
            awaitState(market, FixOrderState.FILLED);
            // The buy fills at 43, the lower ask, even though the 44 sell was sent first.
            assertEquals(43, market.getLastFillPrice(), 0);
            awaitState(best, FixOrderState.FILLED);
            // Only the best-priced sell is filled, so the 44 sell is left working.
            assertEquals(FixOrderState.SUBMITTED, dear.getState());
        } finally {
            buyer.logout();
            seller.logout();
            server.stop();
        }
    }

    @Test(timeout = 20000)
    public void aFillAgainstALoggedOffUsersOrderCompletesAndTheRestRests() throws Exception {
        TradingServerStandIn server = new TradingServerStandIn(0);
        LoginManager alice = new LoginManager();
        LoginManager bob = new LoginManager();
        try {
            alice.login(new ConnectionDetails("localhost", server.getPort()), "alice", "pw", false);
            // Alice's buy of 40 at 20 keeps resting after she logs out.
            Order resting = order(OrderUtil.BUY_CODE, 40, OrderType.LIMIT, 20);
            new OrderManager(alice).transmit(resting);
            awaitState(resting, FixOrderState.SUBMITTED);
            alice.logout();

            bob.login(new ConnectionDetails("localhost", server.getPort()), "bob", "pw", false);
            OrderManager bobs = new OrderManager(bob);
            Order sell = order(OrderUtil.SELL_CODE, 100, OrderType.LIMIT, 20);
            bobs.transmit(sell);
            // The sell of 100 fills 40 against Alice's order, and the remaining 60 leave it
            // working.
            awaitState(sell, FixOrderState.WORKING);
            assertEquals(40, sell.getFilledQuantity());

            // A limit price of Double.MAX_VALUE is expected to end this order in state V.
            Order noPrice = order(OrderUtil.BUY_CODE, 10, OrderType.LIMIT, Double.MAX_VALUE);
            bobs.transmit(noPrice);
            awaitState(noPrice, FixOrderState.V);
            // the session goes on, and the sell's rest rests: its cancel is accepted
            bobs.cancel(sell, null);
            awaitState(sell, FixOrderState.CANCELLED);
        } finally {
            bob.logout();
            server.stop();
        }
    }

    /**
     * Waits up to 500 × 10 ms = 5 s, then asserts, so a timeout reports the order's last state.
     */
    private static void awaitState(Order order, FixOrderState state) throws InterruptedException {
        for (int i = 0; i < 500 && order.getState() != state; i++) {
            Thread.sleep(10);
        }
        assertEquals(state, order.getState());
    }
}

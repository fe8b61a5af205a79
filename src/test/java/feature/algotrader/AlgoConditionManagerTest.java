package feature.algotrader;

import static org.junit.Assert.assertEquals;

import jclient.Contract2;
import jclient.LoggedInSession;
import jclient.Order;
import jclient.OrderCreator;

import jfix.OrderUtil;
import jfix.SecurityType;

import org.junit.Test;

import syvivio.OrderType;

/** An algo's delta condition takes the last price of its contract, which the server's quotes give. */
public class AlgoConditionManagerTest {

    /**
     * Sends a transmitted limit order for 100 at 42.5. A buy and a sell at the same price give the
     * two sides the fill needs.
     */
    private static void send(LoggedInSession session, Contract2 contract, char side) {
        OrderCreator ticket = new OrderCreator();
        ticket.setSide(side);
        ticket.setQuantity(100);
        ticket.setOrderType(OrderType.LIMIT);
        ticket.setLimitPrice(42.5);
        ticket.setTransmit(true);
        session.context.getOrderManager().createOrder(contract, ticket);
    }

    @Test(timeout = 20000)
    public void theDeltaConditionTakesTheLastPriceOfTheQuotes() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            Contract2 acme = session.context.getContractRegistry().lookup(1001, "ACME");
            acme.setExchange("NASDAQ");
            acme.setSecType(SecurityType.STOCK);
            AccDistFields fields = new AccDistFields();
            // Both getters are overridden, so the manager reads this contract and these fields
            // rather than anything from Order.NULL.
            AlgoConditionManager conditions = new AlgoConditionManager(new AlgoOrderManager(Order.NULL) {
                @Override
                public Contract2 getMarketContext() {
                    return acme;
                }

                @Override
                AccDistFields getFields() {
                    return fields;
                }
            });
            conditions.update();
            // Double.MAX_VALUE marks "no value". It is compared exactly, with delta 0, because it
            // is a marker rather than a computed price.
            assertEquals("no quotes, no last price", Double.MAX_VALUE, fields.getDeltaCondition().getValue(), 0);

            // a fill at 42.5 makes it the last price the server quotes
            send(session, acme, OrderUtil.BUY_CODE);
            send(session, acme, OrderUtil.SELL_CODE);
            session.context.getMarketData().subscribeQuotes(1001, () -> { });
            // Polls at most 1000 times at 10 ms, about 10 s, inside the 20 s timeout. If the price
            // never comes, the assert below reports it.
            for (int i = 0; i < 1000 && acme.getMarketData().getLastPrice() != 42.5; i++) {
                Thread.sleep(10);
            }
            // The condition is read again after the price arrives, because the first update saw no
            // quote.
            conditions.update();
            assertEquals(42.5, fields.getDeltaCondition().getValue(), 0);
        }
    }
}

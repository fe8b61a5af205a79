package app.brabeto;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.Contract2;
import jclient.LoggedInSession;
import jclient.Order;
import jclient.OrderCreator;

import jfix.FixOrderState;
import jfix.OrderUtil;

import org.junit.Test;

import syvivio.OrderType;

/**
 * The position request sent at login keeps the portfolio up to date: when two crossing orders
 * fill, each fill's changed position of the account reaches the position feed and the IB portfolio.
 */
public class FillPositionsTest {

    /**
     * A transmitted limit order, so it is sent as soon as it is created.
     */
    private static Order send(LoggedInSession session, Contract2 contract, char side, int quantity, double limit) {
        OrderCreator ticket = new OrderCreator();
        ticket.setSide(side);
        ticket.setQuantity(quantity);
        ticket.setOrderType(OrderType.LIMIT);
        ticket.setLimitPrice(limit);
        ticket.setTransmit(true);
        return session.context.getOrderManager().createOrder(contract, ticket);
    }

    private static void await(Order order, FixOrderState state) throws InterruptedException {
        // Polls for up to 10 seconds (1000 steps of 10 ms), inside the test's 20 s timeout.
        for (int i = 0; i < 1000 && order.getState() != state; i++) {
            Thread.sleep(10);
        }
        assertEquals(state, order.getState());
    }

    @Test(timeout = 20000)
    public void eachFillsPositionReachesTheFeedAndThePortfolio() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            List<Double> heard = new ArrayList<>();
            PositionListener listener = new PositionListener() {
                @Override
                public void onPositionChange(FxPosition position) {
                    // Only the test contract's conid is kept, since other positions of the account
                    // may arrive too.
                    if (position.getConid() == 1001) {
                        heard.add(position.getPosition());
                    }
                }
            };
            session.context.getPositionFeed().getPositionListeners().addListener(listener);
            session.context.getPositionFeed().getPositionListeners().subscribe(listener);
            Contract2 acme = new Contract2();
            acme.setConid(1001);
            acme.setSymbol("ACME");
            acme.setExchange("NASDAQ");

            // The buy at 42.5 rests first, so the sell at 42.0 crosses it and fills all 60.
            Order buy = send(session, acme, OrderUtil.BUY_CODE, 100, 42.5);
            await(buy, FixOrderState.SUBMITTED);
            Order sell = send(session, acme, OrderUtil.SELL_CODE, 60, 42.0);
            await(sell, FixOrderState.FILLED);
            // the sell's fill is booked first, then the buy's, both in the session's account
            List<Double> seen = new ArrayList<>();
            // heard is filled on the event thread, so it is copied there until both fills have
            // arrived.
            while (seen.size() < 2) {
                SwingUtilities.invokeAndWait(() -> {
                    seen.clear();
                    seen.addAll(heard);
                });
            }
            // -60 after the sell's fill, then back to 0 after the buy's fill of 60.
            assertEquals("[-60.0, 0.0]", seen.toString());
            assertEquals(0, PortfolioManager.getInstance().getIbPortfolio().getPosition(1001).getPosition(), 0);
            session.context.getPositionFeed().getPositionListeners().removeListener(listener);
        }
    }
}

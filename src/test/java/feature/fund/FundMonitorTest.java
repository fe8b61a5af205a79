package feature.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Map;

import jclient.AuctionData;
import jclient.Contract2;
import jclient.LoggedInSession;
import jclient.Order;
import jclient.OrderCreator;

import jfix.FixOrderState;
import jfix.OrderUtil;

import norrivio.attribs.MonetaryValueShares;

import org.junit.Test;

import syvivio.OrderType;

/**
 * Fund REC/NAV monitor: a watched fund OCA order gets its share value on each valid auction-data update,
 * and the monitor follows a fund order's auction data until the order is done, here cancelled at the server.
 */
public class FundMonitorTest {

    /**
     * Puts the auction data on the order's contract, so firing that data reaches a monitor
     * watching the order.
     */
    private static Order order(AuctionData data, boolean fund, boolean oca, int quantity) {
        Contract2 contract = new Contract2();
        contract.setAuctionData(data);
        Order order = new Order();
        order.setContract(contract);
        order.setFund(fund);
        order.setOca(oca);
        order.setQuantity(quantity);
        return order;
    }

    @SuppressWarnings("unchecked")
    private static Integer shares(Order order) throws Exception {
        Field f = MonetaryValueShares.SharesValue.class.getDeclaredField("shares");
        f.setAccessible(true);
        synchronized (MonetaryValueShares.IS_SHARES_ATTRIBUTE) {
            return ((Map<Order, Integer>) f.get(MonetaryValueShares.IS_SHARES_ATTRIBUTE)).get(order);
        }
    }

    @Test
    public void aValidUpdateAppliesTheQuantityOfAWatchedFundOcaOrderAsShares() throws Exception {
        AuctionData data = new AuctionData();
        Order order = order(data, true, true, 300);
        FundMonitor monitor = new FundMonitor();
        monitor.addMonitor(order);
        // The shares are applied when the order is added, before any update is fired.
        assertEquals(Integer.valueOf(300), shares(order));

        // The quantity changes before the invalid update, so an applied update would show 500
        // instead of 300.
        order.setQuantity(500);
        data.setValid(false);
        data.fireChanged();
        assertEquals("an invalid update is ignored", Integer.valueOf(300), shares(order));
        data.setValid(true);
        data.fireChanged();
        assertEquals(Integer.valueOf(500), shares(order));
    }

    @Test
    public void onlyFundOrdersThatAreOcaAndHaveAQuantityGetShares() throws Exception {
        AuctionData data = new AuctionData();
        data.setValid(true);
        Order notOca = order(data, true, false, 100);
        Order notFund = order(data, false, true, 100);
        // A quantity of Integer.MAX_VALUE counts as no quantity, so this order gets no shares even
        // though it is a fund OCA order.
        Order unset = order(data, true, true, Integer.MAX_VALUE);
        FundMonitor monitor = new FundMonitor();
        monitor.addMonitor(notOca);
        monitor.addMonitor(notFund);
        monitor.addMonitor(unset);
        data.fireChanged();
        assertNull(shares(notOca));
        assertNull(shares(notFund));
        assertNull(shares(unset));
    }

    @Test(timeout = 20000)
    public void aCancelledOrderIsNoLongerMonitored() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            FundMonitor monitor = new FundMonitor();
            monitor.start();
            Contract2 fund = session.context.getContractRegistry().lookup(1001, "ACME");
            OrderCreator ticket = new OrderCreator();
            ticket.setSide(OrderUtil.BUY_CODE);
            ticket.setQuantity(10);
            ticket.setOrderType(OrderType.LIMIT);
            ticket.setLimitPrice(40);
            ticket.setTransmit(true);
            Order order = session.context.getOrderManager().createOrder(fund, ticket);
            order.setFund(true);
            monitor.addMonitor(order);
            // Adding the order puts exactly one listener on the fund's auction data.
            assertEquals(1, fund.getAuctionData().getListeners().size());

            // Waits at most 1000 × 10 ms = 10 s for the submission, within the test's 20 s
            // timeout.
            for (int i = 0; i < 1000 && order.getState() != FixOrderState.SUBMITTED; i++) {
                Thread.sleep(10);
            }
            assertTrue(session.context.getOrderController().cancelOrder(order));
            // The listener goes away only after the server reports the cancel, so this polls for
            // it instead of checking straight after cancelOrder.
            for (int i = 0; i < 1000 && !fund.getAuctionData().getListeners().isEmpty(); i++) {
                Thread.sleep(10);
            }
            assertEquals(FixOrderState.CANCELLED, order.getState());
            assertTrue(fund.getAuctionData().getListeners().isEmpty());
        }
    }
}

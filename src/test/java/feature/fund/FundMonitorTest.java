package feature.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jclient.Contract2;
import jclient.LoggedInSession;
import jclient.Order;
import jclient.OrderCreator;

import jfix.FixOrderState;
import jfix.OrderUtil;

import org.junit.Test;

import syvivio.OrderType;

/** The fund monitor follows a fund order's auction data until the order is done, here cancelled at the server. */
public class FundMonitorTest {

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
            assertEquals(1, fund.getAuctionData().getListeners().size());

            for (int i = 0; i < 1000 && order.getState() != FixOrderState.SUBMITTED; i++) {
                Thread.sleep(10);
            }
            assertTrue(session.context.getOrderController().cancelOrder(order));
            for (int i = 0; i < 1000 && !fund.getAuctionData().getListeners().isEmpty(); i++) {
                Thread.sleep(10);
            }
            assertEquals(FixOrderState.CANCELLED, order.getState());
            assertTrue(fund.getAuctionData().getListeners().isEmpty());
        }
    }
}

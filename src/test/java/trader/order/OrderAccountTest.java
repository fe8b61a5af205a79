package trader.order;

import static org.junit.Assert.assertEquals;

import jalrotor.PortfolioPosition;
import jalrotor.PortfolioType;
import jclient.Contract2;
import jclient.LoggedInSession;
import jclient.Order;
import jclient.OrderCreator;
import jfix.OrderUtil;

import org.junit.Test;

import syvivio.OrderType;

/**
 * An order goes out for the account its ticket chose, else for the session's account: the
 * session's sell crosses a buy for another account, and the session's cash takes in the price.
 */
public class OrderAccountTest {

    private static OrderCreator ticket(char side, double price, String account) {
        OrderCreator ticket = new OrderCreator();
        ticket.setSide(side);
        ticket.setQuantity(100);
        ticket.setOrderType(OrderType.LIMIT);
        ticket.setLimitPrice(price);
        ticket.setAccount(account);
        ticket.setTransmit(true);
        return ticket;
    }

    @Test(timeout = 20000)
    public void anOrderGoesToItsTicketsAccountElseToTheSessions() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            Contract2 acme = new Contract2();
            acme.setConid(1001);
            acme.setSymbol("ACME");
            acme.setExchange("NASDAQ");
            acme.setCurrency("USD");
            String account = session.context.getDefaultAccount();
            Order sell = session.context.getOrderManager().createOrder(acme, ticket(OrderUtil.SELL_CODE, 40, null));
            // A buy at 41 for another account crosses the session account's sell at 40.
            Order buy = session.context.getOrderManager().createOrder(acme, ticket(OrderUtil.BUY_CODE, 41, "U7777"));
            assertEquals(account, sell.getAccount().getAccount());
            assertEquals("U7777", buy.getAccount().getAccount());

            PortfolioPosition usd = null;
            // Polls for up to 500 × 20 ms = 10 s, because the portfolio update arrives
            // asynchronously.
            for (int i = 0; i < 500 && (usd == null || usd.getTotalCashBalance() != 104000); i++) {
                Thread.sleep(20);
                usd = PortfolioType.IB.currencyPositionMap(account).get("USD");
            }
            // Selling 100 at 40 brings in 4000 cash and leaves a short position worth -4000.
            assertEquals(104000, usd.getTotalCashBalance(), 0);
            assertEquals(-4000, usd.getStockValue(), 0);
        }
    }
}

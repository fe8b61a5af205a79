package feature.blotter;

import static org.junit.Assert.assertEquals;
import static jclient.MainWindowSession.find;

import java.awt.Window;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import jclient.Contract2;
import jclient.LoggedInSession;
import jclient.OrderCreator;

import jfix.OrderUtil;
import jfix.SecurityType;

import org.junit.Test;

import syvivio.OrderType;

/**
 * The blotter page lists the session's orders with their contract's bid and ask, which the
 * server's quotes give, and the destination the order is routed to: its contract's exchange. The
 * same quotes answer the contract's bid and ask texts and its midpoint price.
 */
public class BlotterTicketQuotesTest {

    /**
     * A 100-share limit ticket at the given price, transmitted when created.
     */
    private static OrderCreator limit(char side, double price) {
        OrderCreator ticket = new OrderCreator();
        ticket.setSide(side);
        ticket.setQuantity(100);
        ticket.setOrderType(OrderType.LIMIT);
        ticket.setLimitPrice(price);
        ticket.setTransmit(true);
        return ticket;
    }

    /**
     * Text of the named column in the row, read on the event thread. Null when no column has that
     * title; with repeated titles the last one wins.
     */
    private static String cell(JTable table, int row, String title) throws Exception {
        String[] text = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            for (int c = 0; c < table.getColumnCount(); c++) {
                if (title.equals(table.getColumnName(c))) {
                    text[0] = String.valueOf(table.getValueAt(row, c));
                }
            }
        });
        return text[0];
    }

    @Test(timeout = 20000)
    public void eachOrderRowShowsItsContractsBidAndAskAndItsDestination() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            Window[] window = new Window[1];
            SwingUtilities.invokeAndWait(() -> {
                // The features are set before the tab is created from their tab manager.
                session.context.setFeatures(new trader.common.factory.ApplicationFactory());
                window[0] = session.context.getFeatures().getTabManager().findOrCreateTab(false, null, null,
                        feature.destination.DestinationType.NONE, null);
            });
            try {
                Contract2 ibm = session.context.getContractRegistry().lookup(8314, "IBM");
                ibm.setExchange("NYSE");
                ibm.setSecType(SecurityType.STOCK);
                // The bid and ask expected below equal these two limit prices.
                session.context.getOrderManager().createOrder(ibm, limit(OrderUtil.BUY_CODE, 149.5));
                session.context.getOrderManager().createOrder(ibm, limit(OrderUtil.SELL_CODE, 151));

                JTable table = find(window[0], BlotterTab.class).getTable();
                // No bound here; the 20 s test timeout ends a wait that never succeeds. The ask
                // cell must show "151.0" before the cells are checked.
                while (table.getRowCount() < 2 || !"151.0".equals(cell(table, 0, "Ask_Price"))) {
                    Thread.sleep(20);
                }
                for (int row = 0; row < 2; row++) {
                    assertEquals("149.5", cell(table, row, "Bid_Price"));
                    assertEquals("151.0", cell(table, row, "Ask_Price"));
                    // The destination is the exchange set on the contract above.
                    assertEquals("NYSE", cell(table, row, "DESTINATION"));
                }
                // the same quotes give the contract's bid and ask texts and its midpoint price
                assertEquals("149.50", ibm.getBidQuote().getPriceText());
                assertEquals("151.00", ibm.getAskQuote().getPriceText());
                jclient.AuctionData md = ibm.getMarketData();
                double[] mid = {0};
                // mid[0] is read right after invokeAndWait, so the callback must have run by the
                // time requestPrices returns on the event thread.
                SwingUtilities.invokeAndWait(() -> md.requestPrices(jclient.PriceType.BIDASK_MIDPOINT, 0, () -> mid[0] = md.getPrice()));
                // (149.5 + 151) / 2 = 150.25, exact in binary, hence a delta of 0.
                assertEquals(150.25, mid[0], 0);
            } finally {
                // Disposed even when an assertion fails.
                SwingUtilities.invokeAndWait(() -> window[0].dispose());
            }
        }
    }
}

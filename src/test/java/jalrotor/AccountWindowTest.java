package jalrotor;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import jalrotor.marketvalue.MarketValueModel;
import jalrotor.marketvalue.MarketValuePanel;
import jclient.Contract2;
import jclient.LoggedInSession;
import jclient.ProgramSession;
import jfix.TradingService;

import org.junit.Test;

/**
 * The account window shows the values the trading server keeps of the session's account: after
 * it buys from another user, its cash less the cost, its position at the last price and their sum.
 */
public class AccountWindowTest {

    @Test(timeout = 30000)
    public void showsTheAccountsCashStockValueAndNetLiquidationFromTheServer() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            session.context.setFeatures(new trader.common.factory.ApplicationFactory());
            Contract2 acme = new Contract2();
            acme.setConid(1001);
            acme.setSymbol("ACME");
            acme.setExchange("NASDAQ");
            acme.setCurrency("USD");
            // another user rests a sell of 100 ACME (close 42.50) at 40; the session buys it
            ProgramSession.secondAccount(session.server.getPort()).send(new jfix.OrderRequest(acme, 40, -100));
            // This gives the sell time to rest before the buy is sent, so the buy is the order
            // that matches it.
            Thread.sleep(200);
            session.context.getFixSession().send(new jfix.OrderRequest(acme, 41, 100));

            AccountWindow[] window = new AccountWindow[1];
            SwingUtilities.invokeAndWait(() -> window[0] = session.context.getFeatures().getAccount().open());
            Map<String, Object> row = new HashMap<>();
            // Polls up to 300 × 20 ms until the stock value shows the fill, because earlier reads
            // may still hold the pre-trade values.
            for (int i = 0; i < 300 && !"4,000.00".equals(row.get("StockValue")); i++) {
                Thread.sleep(20);
                SwingUtilities.invokeAndWait(() -> {
                    for (Object page : window[0].getPages()) {
                        // Only market value pages give values, and other pages are skipped.
                        MarketValueModel model = page instanceof MarketValuePanel ? ((MarketValuePanel) page).getTableModel() : null;
                        for (int c = 0; model != null && model.getRowCount() > 0 && c < model.getColumnCount(); c++) {
                            // Only the first row is read, keyed by column name.
                            row.put(model.getColumnName(c), model.getValueAt(0, c));
                        }
                    }
                });
            }
            assertEquals("USD", row.get("Currency"));
            // The buy fills at the resting price 40, not its limit of 41: 100 × 40 = 4,000,
            // leaving 100,000 − 4,000 = 96,000 cash.
            assertEquals("96,000.00", row.get("TotalCashBalance"));
            assertEquals("4,000.00", row.get("StockValue"));
            // Net liquidation is cash plus stock: 96,000 + 4,000 = 100,000.
            assertEquals("100,000.00", row.get("NetLiquidationValue"));
            // a value the server does not send shows nothing
            assertEquals("", row.get("SettledCash"));
            // the session's account cache has the summary values too
            assertEquals(100000, session.context.getTraderSettings().getNetLiquidation(), 0);
            SwingUtilities.invokeAndWait(() -> window[0].dispose());
        }
    }

    @Test(timeout = 30000)
    public void reopenedTheWindowFollowsTheAccountWithOneRequest() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            session.context.setFeatures(new trader.common.factory.ApplicationFactory());
            // The service's private listener map is read to count the requests that are still
            // open.
            Field field = TradingService.class.getDeclaredField("listeners");
            field.setAccessible(true);
            Map<?, ?> listeners = (Map<?, ?>) field.get(session.context.getFixSession());
            AccountWindow[] window = new AccountWindow[1];
            // The window is opened and disposed three times, so a request left open by each
            // opening would raise the count above two.
            for (int i = 0; i < 3; i++) {
                SwingUtilities.invokeAndWait(() -> window[0] = session.context.getFeatures().getAccount().open());
                SwingUtilities.invokeAndWait(() -> window[0].dispose());
            }
            // the login's request and the window's first are ended: one account request is answered
            int requests = 0;
            for (Object id : listeners.keySet()) {
                // Only ids starting with "pos-" are counted as account requests.
                requests += id.toString().startsWith("pos-") ? 1 : 0;
            }
            assertEquals("the position and the account value requests", 2, requests);
        }
    }
}

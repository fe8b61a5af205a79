package scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import jclient.Client;
import jclient.Contract2;
import jclient.MainWindowSession;
import jclient.Order;
import jclient.OrderCreator;

import jfix.FixOrderState;
import jfix.OrderUtil;

import org.junit.Test;

import pelbetec.ShowMarketScannerAction;

import syvivio.OrderType;

import trader.tab.TabWindow;

/**
 * The scanner hotkey's page scans the trading server with the scan type and rows chosen on it
 * and shows the contracts in the order the server ranked them, the change in percent for a
 * percent scan.
 */
public class ScannerPageTest {

    /**
     * Sends a buy and a sell limit for 10 at the same price, so they cross and the contract trades
     * at that price. Then waits until the sell is FILLED.
     */
    private static void fill(MainWindowSession session, int conid, String symbol, double price) throws InterruptedException {
        Contract2 contract = new Contract2();
        contract.setConid(conid);
        contract.setSymbol(symbol);
        Order last = null;
        for (char side : new char[] {OrderUtil.BUY_CODE, OrderUtil.SELL_CODE}) {
            OrderCreator ticket = new OrderCreator();
            ticket.setSide(side);
            ticket.setQuantity(10);
            ticket.setOrderType(OrderType.LIMIT);
            ticket.setLimitPrice(price);
            ticket.setTransmit(true);
            last = session.context.getOrderManager().createOrder(contract, ticket);
            // Spaces the two orders out so they are sent one after the other.
            Thread.sleep(100);
        }
        // Polls with no limit of its own. The test's 25 s timeout ends a fill that never comes.
        while (last.getState() != FixOrderState.FILLED) {
            Thread.sleep(10);
        }
    }

    /** The symbols and change texts of the page's rows, once they match the pattern (or after 10 s). */
    private static String rows(ScannerTabItem page, String pattern) throws Exception {
        List<String> shown = new ArrayList<>();
        // Reads the rows on the event thread every 20 ms until they match or 10 s pass. On a
        // timeout it returns what is shown, so the assertion message carries it.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && !shown.toString().matches(pattern);) {
            Thread.sleep(20);
            SwingUtilities.invokeAndWait(() -> {
                shown.clear();
                ScannerTableModel model = page.getModel();
                for (int i = 0; i < model.getRowCount(); i++) {
                    jclient.ColumnRow row = (jclient.ColumnRow) model.getRow(i);
                    // Column 1 holds the change; rows without a trade print null.
                    shown.add(row.getContract().getSymbol() + " " + ((jcolumn.ChangeColumn) model.getColumnList().get(1)).getValue(row));
                }
            });
        }
        return shown.toString();
    }

    @Test(timeout = 25000)
    public void thePageShowsTheServersRankedContracts() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            fill(session, 1001, "ACME", 51.0);
            fill(session, 1003, "INITECH", 10.2);
            SwingUtilities.invokeAndWait(() -> Client.getInstance().getActionProcessor().process(new ShowMarketScannerAction(), session.window));
            List<Window> opened = session.opened();
            ScannerTabItem page = (ScannerTabItem) ((TabWindow) opened.get(0)).getContent();
            // ACME shows +20% and INITECH -20%. The three middle rows are untraded contracts, the
            // first of them IBM, GLOBEX or UMBRELLA.
            String gainers = "\\[ACME 20.00%, (IBM|GLOBEX|UMBRELLA) null, \\w+ null, \\w+ null, INITECH -20.00%\\]";
            String shown = rows(page, gainers);
            assertTrue(shown, shown.matches(gainers));

            SwingUtilities.invokeAndWait(() -> {
                // Sets rows to 2 and switches the scan. The scan combo is the second component of
                // the spinner's parent.
                MainWindowSession.find(page, JSpinner.class).setValue(2);
                JComboBox<?> scans = (JComboBox<?>) MainWindowSession.find(page, JSpinner.class).getParent().getComponent(1);
                scans.setSelectedItem(new ScanType("TOP_PERC_LOSE"));
            });
            // Only two rows now, ranked the other way, with the loser first.
            assertEquals("[INITECH -20.00%, IBM null]", rows(page, "\\[INITECH -20.00%, IBM null\\]"));
            // Disposes the windows the action opened before the session closes.
            SwingUtilities.invokeAndWait(() -> opened.forEach(Window::dispose));
        }
    }
}

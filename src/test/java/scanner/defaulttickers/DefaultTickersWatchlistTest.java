package scanner.defaulttickers;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.Contract2;
import jclient.LoggedInSession;
import jclient.PageTableModel;
import jclient.TableRow;

import jtable.basic.TableFlags;

import org.junit.Test;

/**
 * The main screen's watchlist fills from the default-tickers scan: the scan's contracts become
 * rows of the page, each row's contract gets quotes, and filling the page again replaces its rows.
 */
public class DefaultTickersWatchlistTest {

    private static List<String> symbols(PageTableModel page) {
        List<String> symbols = new ArrayList<>();
        for (int i = 0; i < page.getRowCount(); i++) {
            Contract2 contract = page.getRow(i).getContract();
            if (page.hasContent(i)) {
                symbols.add(i + ":" + (contract == null ? "-" : contract.getSymbol()));
            }
        }
        return symbols;
    }

    @Test(timeout = 20000)
    public void theScansContractsFillThePageAndGetQuotes() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            ChartOrder[] groups = new ChartOrder[3];
            // The groups come back through a callback, so they are handed over under the array's
            // lock and waited for.
            new DefaultTickersManager().enqueue((realtime, delayed, forex) -> {
                synchronized (groups) {
                    groups[0] = realtime;
                    groups[1] = delayed;
                    groups[2] = forex;
                    groups.notifyAll();
                }
            });
            synchronized (groups) {
                // Waiting on the first group is enough, as all three are set in one synchronized
                // block.
                while (groups[0] == null) {
                    groups.wait();
                }
            }
            Contract2[] scanned = groups[0].getContracts();
            assertEquals(3, scanned.length);

            PageTableModel page = new PageTableModel();
            // The page is Swing state, so it is built and filled on the event thread.
            SwingUtilities.invokeAndWait(() -> {
                page.setTable(new TableFlags() { });
                // the main screen's empty rows: three reserved ones and fillers
                for (int i = 0; i < 12; i++) {
                    page.addRow(i, new TableRow());
                }
                DefaultTickersManager.populateMainScreen(groups[0], groups[1], groups[2], page, false);
            });
            List<String> filled = symbols(page);
            // Rows 0 to 2 stay without content. Row 3 has content but no contract, and the three
            // scanned contracts fill rows 4 to 6.
            assertEquals("[3:-, 4:IBM, 5:ACME, 6:GLOBEX]", filled.toString());
            // quotes arrive for the rows' contracts
            for (Contract2 contract : scanned) {
                Contract2 quoted = session.context.getContractRegistry().lookup(contract.getConid(), null);
                // Polls until a close arrives, bounded only by the test's 20 s timeout.
                while (quoted.getMarketData().getClose() == 0) {
                    Thread.sleep(10);
                }
            }
            assertEquals(150.0, session.context.getContractRegistry().lookup(8314, null).getMarketData().getClose(), 0);

            // With a main window set, filling again must give the same rows, replacing them
            // instead of appending.
            SwingUtilities.invokeAndWait(() -> session.context.setMainWindow(new jclient.TradingWindow("main")));
            SwingUtilities.invokeAndWait(() -> DefaultTickersManager.populateMainScreen(groups[0], groups[1], groups[2], page, false));
            assertEquals(filled, symbols(page));
        }
    }
}

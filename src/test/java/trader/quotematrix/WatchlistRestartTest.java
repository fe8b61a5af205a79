package trader.quotematrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.SwingUtilities;

import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import jclient.ColumnRow;
import jclient.Contract2;
import jclient.LoggedInSession;
import jclient.TickerTableModel;

import org.junit.Test;

import trader.tab.TabManager;

/**
 * A watchlist of the workspace (a window configuration holding a column selection) keeps the rows
 * its page shows when the settings are saved, and shows them again when restored from what the
 * settings writer wrote and the reader read back, with the exchange and currency its orders go out with.
 */
public class WatchlistRestartTest {

    @Test(timeout = 60000)
    public void aRestoredWatchlistShowsTheRowsItHadWhenSaved() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            session.context.setFeatures(new trader.common.factory.ApplicationFactory());
            session.context.setFeatureManager(new feature.selector.FeatureManager(session.context));
            TabManager tabs = session.context.getTabManager();
            WindowConfiguration saved = new WindowConfiguration("Quote Matrix Window", "1");
            saved.setVisible(true);
            ColumnDef column = new ColumnDef();
            column.addColumn("FDSUL", 3, 1);
            saved.setContent(new ColumnSelection(saved, "MARKET_WATCHLIST", "Market Watchlist", new ColumnDef[] {column}));
            Contract2 initech = new Contract2();
            initech.setConid(1003);
            initech.setSymbol("INITECH");
            Window[] windows = new Window[2];
            try {
                SwingUtilities.invokeAndWait(() -> {
                    tabs.restore(saved, null);
                    windows[0] = tabs.getWindows().get(tabs.getWindows().size() - 1);
                    // the default tickers fill the page so
                    page(windows[0]).insertContract(0, initech);
                    tabs.saveSettings();
                });
                WindowConfiguration read = (WindowConfiguration) WindowsSettings.copy(saved);
                SwingUtilities.invokeAndWait(() -> {
                    tabs.restore(read, null);
                    windows[1] = tabs.getWindows().get(tabs.getWindows().size() - 1);
                });
                ColumnRow[] row = new ColumnRow[1];
                for (int i = 0; i < 100 && row[0] == null; i++) {
                    Thread.sleep(50);
                    SwingUtilities.invokeAndWait(() -> {
                        TickerTableModel page = page(windows[1]);
                        row[0] = page.getRowCount() > 0 ? page.getRow(0) : null;
                    });
                }
                assertTrue("no row", row[0] != null && row[0].isContractRow());
                assertEquals(1003, row[0].getContract().getConid());
                assertEquals("INITECH", row[0].getContract().getSymbol());
                // saved by id and symbol, it gets its exchange and currency back from the server, for its orders
                for (int i = 0; i < 100 && row[0].getContract().getCurrency() == null; i++) {
                    Thread.sleep(50);
                }
                assertEquals("NASDAQ", row[0].getContract().getExchange());
                assertEquals("USD", row[0].getContract().getCurrency());
            } finally {
                SwingUtilities.invokeAndWait(() -> {
                    for (Window w : windows) {
                        if (w != null) {
                            w.dispose();
                        }
                    }
                });
            }
        }
    }

    private static TickerTableModel page(Window window) {
        return ((QuoteMatrixTab) ((trader.tab.TradeWindow) window).getTab(QuoteMatrixTab.class)).getEditorAt(0);
    }
}

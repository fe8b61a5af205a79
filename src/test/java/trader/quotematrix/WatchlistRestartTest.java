package trader.quotematrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.SwingUtilities;

import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import jclient.ColumnRow;
import jclient.Contract2;
import jclient.HeaderRow;
import jclient.LoggedInSession;
import jclient.TickerTableModel;

import org.junit.Test;

import trader.tab.TabManager;

/**
 * A watchlist of the workspace (a window configuration holding a column selection) keeps the rows
 * its page shows when the settings are saved, and shows them again when restored from what the
 * settings writer wrote and the reader read back: the default tickers' three reserved rows and title
 * row in their places, and a contract row with the exchange and currency its orders go out with.
 */
public class WatchlistRestartTest {

    @Test(timeout = 60000)
    public void aRestoredWatchlistShowsTheRowsItHadWhenSaved() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            // Features and the feature manager must be installed before a quote matrix window can
            // be restored.
            session.context.setFeatures(new trader.common.factory.ApplicationFactory());
            session.context.setFeatureManager(new feature.selector.FeatureManager(session.context));
            TabManager tabs = session.context.getTabManager();
            WindowConfiguration saved = new WindowConfiguration("Quote Matrix Window", "1");
            saved.setVisible(true);
            saved.setWidth(381);
            saved.setHeight(139);
            ColumnDef column = new ColumnDef();
            // The column starts from one saved page entry.
            column.addColumn("FDSUL", 3, 1);
            saved.setContent(new ColumnSelection(saved, "MARKET_WATCHLIST", "Market Watchlist", new ColumnDef[] {column}));
            Contract2 initech = new Contract2();
            initech.setConid(1003);
            initech.setSymbol("INITECH");
            Window[] windows = new Window[2];
            try {
                SwingUtilities.invokeAndWait(() -> {
                    tabs.restore(saved, null);
                    // The restored window is the last one in the tab manager's list.
                    windows[0] = tabs.getWindows().get(tabs.getWindows().size() - 1);
                });
                // the first start's default-tickers scan fills the page below three reserved rows and a title row
                boolean[] filled = new boolean[1];
                // The test polls up to 100 × 50 ms = 5 s for more than four rows with the title at
                // index 3.
                for (int i = 0; i < 100 && !filled[0]; i++) {
                    Thread.sleep(50);
                    SwingUtilities.invokeAndWait(() -> filled[0] = page(windows[0]).getRowCount() > 4
                            && page(windows[0]).getRow(3) instanceof HeaderRow);
                }
                SwingUtilities.invokeAndWait(() -> {
                    // and the user adds a contract below the title
                    page(windows[0]).insertContract(4, initech);
                    tabs.saveSettings();
                });
                // Restoring from a copy, not from the saved object itself, checks that the rows
                // survive the settings writer and reader.
                WindowConfiguration read = (WindowConfiguration) WindowsSettings.copy(saved);
                SwingUtilities.invokeAndWait(() -> {
                    tabs.restore(read, null);
                    windows[1] = tabs.getWindows().get(tabs.getWindows().size() - 1);
                });
                // Rows stay null until the restored page has more than four rows.
                ColumnRow[] rows = new ColumnRow[5];
                for (int i = 0; i < 100 && (rows[4] == null || !rows[4].isContractRow()); i++) {
                    Thread.sleep(50);
                    SwingUtilities.invokeAndWait(() -> {
                        TickerTableModel page = page(windows[1]);
                        for (int r = 0; r < rows.length; r++) {
                            rows[r] = page.getRowCount() > 4 ? page.getRow(r) : null;
                        }
                    });
                }
                // Rows 0–2 are reserved: they are neither title rows nor contract rows with a
                // contract.
                for (int r = 0; r < 3; r++) {
                    assertTrue("no reserved row " + r, rows[r] != null && !(rows[r] instanceof HeaderRow));
                    assertNull("no reserved row " + r, rows[r].getContract());
                }
                assertTrue("no title row", rows[3] instanceof HeaderRow);
                assertEquals("Top gainers", ((HeaderRow) rows[3]).getTitle());
                ColumnRow row = rows[4];
                assertTrue("no contract row", row.isContractRow());
                assertEquals(1003, row.getContract().getConid());
                assertEquals("INITECH", row.getContract().getSymbol());
                // saved by id and symbol, it gets its exchange and currency back from the server, for its orders
                for (int i = 0; i < 100 && row.getContract().getCurrency() == null; i++) {
                    Thread.sleep(50);
                }
                assertEquals("NASDAQ", row.getContract().getExchange());
                assertEquals("USD", row.getContract().getCurrency());
            } finally {
                // Both windows are disposed on the event thread, and a slot stays null if its
                // restore never produced a window.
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

    /**
     * This is the first editor page of the window's quote matrix tab, which assumes the window is
     * a TradeWindow.
     */
    private static TickerTableModel page(Window window) {
        return ((QuoteMatrixTab) ((trader.tab.TradeWindow) window).getTab(QuoteMatrixTab.class)).getEditorAt(0);
    }
}

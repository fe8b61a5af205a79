package belvalio;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import belvalio.chart.TwsGraphSettings;

import com.ib.chart.ChartWindow;
import com.ib.chart.WorkspaceChartGroupTest;

import trader.quotematrix.QuoteMatrixTable;
import trader.quotematrix.QuoteMatrixView;
import tradingserver.TradingServerStandIn;

/**
 * A watchlist row read back from the saved settings (contract id, exchange and code) gets the
 * server's definition of its contract: charted after a restart, the contract's history is asked
 * for with its security type, and the chart's graph takes its name.
 */
public class SavedWatchlistChartTest {

    @Test(timeout = 90000)
    public void aChartOfASavedRowAsksForTheContractsTypeUnderItsName() throws Exception {
        String userDir = System.getProperty("user.dir");
        Path dir = Files.createTempDirectory("savedrow");
        TradingServerStandIn server = new TradingServerStandIn(0);
        Thread user = new Thread(cybezo.settings.ChartWindowRegistryTest::answerPrompts);
        user.setDaemon(true);
        System.setProperty("user.dir", dir.toString());
        try {
            Files.write(dir.resolve("jts.ini"),
                    ("[Communication]\nPeer=127.0.0.1:" + server.getPort() + "\n").getBytes("US-ASCII"));
            user.start();
            jclient.Main.main(new String[] {"tester", "secret"});

            List<ChartWindow> charts = WorkspaceChartGroupTest.chartWindows();
            for (int i = 0; i < 100 && charts.size() < 3; i++) {
                Thread.sleep(100);
                charts = WorkspaceChartGroupTest.chartWindows();
            }
            WorkspaceChartGroupTest.select("IBM");
            jclient.TickerEntry saved = new jclient.TickerEntry();
            saved.setConid(1004);
            saved.setExchange("NYSE");
            saved.setCode("UMBRELLA");
            jclient.ArTickerEntry entries = new jclient.ArTickerEntry();
            entries.add(saved);
            SwingUtilities.invokeAndWait(() -> MainContent.loadEntries(jclient.AppContext.getInstance(),
                    (QuoteMatrixView) watchlist().getModel(), entries, 0, null));

            ChartWindow chart = charts.get(charts.size() - 1);
            WorkspaceChartGroupTest.select("UMBRELLA");
            WorkspaceChartGroupTest.waitForBars(chart.getCurrentSubchart(), "UMBRELLA");
            AtomicReference<TwsGraphSettings> graph = new AtomicReference<>();
            SwingUtilities.invokeAndWait(() -> graph.set(chart.getChartSettings().getPrimaryGraphSettings()));
            assertEquals("UMBRELLA", graph.get().getGraphName());
            assertEquals(jfix.SecurityType.STOCK, graph.get().getSecType());
        } finally {
            user.interrupt();
            System.setProperty("user.dir", userDir);
            server.stop();
        }
    }

    /** A watchlist table of the session's windows. */
    private static JTable watchlist() {
        for (Window window : Window.getWindows()) {
            JTable table = find(window);
            if (table != null) {
                return table;
            }
        }
        return null;
    }

    private static JTable find(Container container) {
        for (Component child : container.getComponents()) {
            if (child instanceof QuoteMatrixTable && ((JTable) child).getModel() instanceof QuoteMatrixView) {
                return (JTable) child;
            }
            JTable found = child instanceof Container ? find((Container) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

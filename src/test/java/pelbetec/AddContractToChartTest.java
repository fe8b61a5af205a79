package pelbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import belvalio.WindowGroup;
import belvalio.chart.TwsGraphSettings;

import com.ib.chart.ChartWindow;
import com.ib.chart.WorkspaceChartGroupTest;

import jclient.ProgramSession;

import trader.quotematrix.QuoteMatrixTable;

/**
 * The AddContractToChart hotkey in a watchlist overlays the selected row's contract on the chart
 * window opened last: the chart gets a graph of it, whose contract the chart resolves and whose
 * bars it draws.
 */
public class AddContractToChartTest {

    @Test(timeout = 90000)
    public void theSelectedContractIsAddedToTheLastChart() throws Exception {
        // try-with-resources closes the program even when an assertion fails.
        try (ProgramSession program = new ProgramSession(false)) {
            List<ChartWindow> charts = program.charts();
            // The hotkey targets the chart opened last, so the test checks that same window.
            ChartWindow last = charts.get(charts.size() - 1);
            WorkspaceChartGroupTest.select("ACME");
            // Waiting for ACME's bars first makes sure the chart has loaded before it is unlinked.
            WorkspaceChartGroupTest.waitForBars(last.getCurrentSubchart(), "ACME");
            // Leaving the group stops the watchlist selection from switching the chart; the later
            // check that the chart still shows ACME depends on this.
            SwingUtilities.invokeAndWait(() -> last.setGroup(WindowGroup.GROUP_NONE));
            WorkspaceChartGroupTest.select("IBM");

            // The hotkey runs on the event thread, as Swing requires, against the watchlist table
            // that has a selected row.
            SwingUtilities.invokeAndWait(() -> new AddContractToChart().execute(jclient.AppContext.getInstance(), selectedTable()));

            AtomicReference<TwsGraphSettings> ibm = new AtomicReference<>();
            // The chart settings are read on the event thread too.
            SwingUtilities.invokeAndWait(() -> {
                for (Object graph : last.getChartSettings().getGraphs().values()) {
                    if ("IBM".equals(((TwsGraphSettings) graph).getSymbol())) {
                        ibm.set((TwsGraphSettings) graph);
                    }
                }
            });
            assertTrue("the chart has no graph of IBM", ibm.get() != null);
            // The graph's contract must carry this conid; the bar check below looks for series
            // with the same id.
            assertEquals(8314, ibm.get().getContract().getConid());
            assertEquals("ACME", last.getCurrentSubchart().getContract().getSymbol());
            // the chart draws the bars of every graph: IBM's too
            boolean drawn = false;
            // Bars arrive asynchronously, so the check polls up to 100 × 100 ms, about 10 seconds.
            for (int i = 0; i < 100 && !drawn; i++) {
                Thread.sleep(100);
                solleza.data.DataSeriesSource drawnSeries = last.getCurrentSubchart().getChartData().getSourceData();
                for (int s = 0; s < drawnSeries.getSeriesCount(); s++) {
                    solleza.data.HighLowDataSeries bars = drawnSeries.getSeries(s);
                    drawn |= bars.getContractId() == 8314 && bars.size() > 0;
                }
            }
            assertTrue("the chart draws no bars of IBM", drawn);
        }
    }

    /** The watchlist table with a selected row. */
    private static JTable selectedTable() {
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
            // Only a watchlist table with a selected row counts; the search goes depth first
            // through every window's components.
            if (child instanceof QuoteMatrixTable && ((JTable) child).getSelectedRow() >= 0) {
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

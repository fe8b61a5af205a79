package cybezo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.ib.chart.ChartWindow;

import jclient.Contract2;
import jclient.ProgramSession;

/**
 * After log-in, the chart of a contract opens in a chart window of its own, which is found again;
 * it asks the trading server for the contract's history and draws the bars it gets (here the
 * instrument's last close, as no fill was made) on a time axis over them.
 */
public class ChartWindowRegistryTest {

    @Test(timeout = 60000)
    public void showsTheChartOfAContractInAWindow() throws Exception {
        try (ProgramSession program = new ProgramSession(false)) {
            Contract2 ibm = new Contract2();
            ibm.setSymbol("IBM");
            ibm.setSecurityType(jfix.SecurityType.STOCK);
            ibm.setConid(8314);
            AtomicReference<List<ChartWindow>> open = new AtomicReference<>();
            // Windows are made and looked up on the event thread; invokeAndWait returns only once
            // the list is set, so the checks below see it.
            SwingUtilities.invokeAndWait(() -> {
                ChartWindowRegistry.showCharts(jclient.AppContext.getMainFrame(), new Contract2[] {ibm});
                // shown again, the contract's window is brought up, not a second one made
                ChartWindowRegistry.showCharts(jclient.AppContext.getMainFrame(), new Contract2[] {ibm});
                open.set(ChartWindowRegistry.getOpenWindows(new Contract2[] {ibm}));
            });
            try {
                assertEquals(1, open.get().size());
                ChartWindow window = open.get().get(0);
                // The window is checked for being on screen and for having a usable size, not just
                // for existing.
                assertTrue(window.isShowing());
                assertTrue(window.getWidth() > 100 && window.getHeight() > 100);
                assertEquals("IBM", window.getCurrentSubchart().getContract().getSymbol());
                com.ib.chart.gui.Subchart chart = window.getCurrentSubchart();
                // The history comes back later than the window opens: this polls for up to 200 x
                // 100 ms = 20 s, well within the test's 60 s timeout.
                for (int i = 0; i < 200 && !drawnWithTimeAxis(chart); i++) {
                    Thread.sleep(100);
                }
                assertTrue("no time axis drawn over the bars", drawnWithTimeAxis(chart));
                solleza.data.HighLowDataSeries bars = chart.getChartData().getHighLowSeries();
                // With no fill, the history is the single bar of the instrument's last close.
                assertEquals(1, bars.size());
                assertEquals(150.0, bars.getItem(0).getClose(), 0);
            } finally {
                // Windows are disposed on the event thread even when a check fails, so none
                // outlive the session.
                SwingUtilities.invokeAndWait(() -> { for (ChartWindow w : open.get()) w.dispose(); });
            }
        }
    }

    /** The chart shown has a time axis (which it gets once it has bars). */
    private static boolean drawnWithTimeAxis(com.ib.chart.gui.Subchart chart) {
        com.ib.chart.charting.gui.HmdsChartPanel view = chart.getChartView();
        // The chart's plot is taken to be an XYPlot; any other plot type would throw here rather
        // than return false.
        return view != null && view.getChart() != null
                && ((org.jfree.chart.plot.XYPlot) view.getChart().getPlot()).getDomainAxis() != null;
    }
}

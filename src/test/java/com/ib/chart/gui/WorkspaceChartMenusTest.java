package com.ib.chart.gui;

import static com.ib.chart.WorkspaceChartGroupTest.chartWindows;
import static com.ib.chart.WorkspaceChartGroupTest.select;
import static com.ib.chart.WorkspaceChartGroupTest.waitForBars;
import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import belvalio.chart.GraphKey;

import jclient.ProgramSession;

/**
 * The menus of the predefined workspace's charts: File > Print lays out its printable copy for a
 * chart of no contract and for one charting the watchlist's selection; View > Go_To_Now asks
 * about the graph under the charted contract's name.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WorkspaceChartMenusTest {
    private static ProgramSession program;

    @BeforeClass
    public static void start() throws Exception {
        program = new ProgramSession(false);
        program.charts();
    }

    @AfterClass
    public static void stop() throws Exception {
        program.close();
    }

    @Test(timeout = 40000)
    public void a_printLaysOutChartsWithAndWithoutContract() throws Exception {
        // The third chart window of the workspace, which starts with no contract.
        Subchart chart = chartWindows().get(2).getCurrentSubchart();
        assertEquals(null, chart.getContract());
        // The preview is laid out once with no contract, and again after IBM's bars arrive.
        // Neither may throw.
        SwingUtilities.invokeAndWait(() -> AbstractChartPanel.printPreview(chart));
        select("IBM");
        waitForBars(chart, "IBM");
        SwingUtilities.invokeAndWait(() -> AbstractChartPanel.printPreview(chart));
    }

    @Test(timeout = 40000)
    public void b_goToNowNamesTheChartedContract() throws Exception {
        Subchart chart = chartWindows().get(2).getCurrentSubchart();
        // ACME comes after IBM, so the name must follow a change of contract, not only the first
        // one.
        for (String symbol : new String[] {"IBM", "ACME"}) {
            select(symbol);
            waitForBars(chart, symbol);
            AtomicReference<GraphKey> key = new AtomicReference<>();
            SwingUtilities.invokeAndWait(() -> {
                // Rebuilt before reading, so the first graph key reflects the contract just
                // charted.
                chart.rebuildChart();
                key.set((GraphKey) chart.getGraphKeys().get(0));
            });
            assertEquals(symbol, key.get().getName());
        }
    }
}

package com.ib.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import belvalio.WindowGroup;

import com.ib.chart.gui.Subchart;

import jclient.ColumnRow;
import jclient.ProgramSession;
import jclient.TickerTableModel;
import trader.quotematrix.QuoteMatrixTable;

/**
 * The charts of the predefined workspace follow their window group: a contract selected in the
 * market watchlist is charted, with its bars, by each grouped chart window; a window taken out of
 * its group keeps its contract.
 */
public class WorkspaceChartGroupTest {

    @Test(timeout = 60000)
    public void theWorkspaceChartsShowTheContractSelectedInTheWatchlist() throws Exception {
        try (ProgramSession program = new ProgramSession(false)) {
            List<ChartWindow> charts = program.charts();
            // The predefined workspace has three chart windows, all in one group at this point.
            assertEquals(3, charts.size());
            select("IBM");
            for (ChartWindow chart : charts) {
                waitForBars(chart.getCurrentSubchart(), "IBM");
            }

            ChartWindow ungrouped = charts.get(0);
            // Taking a window out of its group happens on the event thread.
            SwingUtilities.invokeAndWait(() -> ungrouped.setGroup(WindowGroup.GROUP_NONE));
            select("ACME");
            for (ChartWindow chart : charts.subList(1, charts.size())) {
                waitForBars(chart.getCurrentSubchart(), "ACME");
            }
            // The ungrouped window keeps the contract it had before it left the group.
            assertEquals("IBM", ungrouped.getCurrentSubchart().getContract().getSymbol());
        }
    }

    /**
     * Runs the call on the event thread and returns its result. A checked exception is wrapped, so
     * invokeAndWait rethrows it to the caller as an InvocationTargetException.
     */
    private static <T> T onEdt(Callable<T> call) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        return result.get();
    }

    /** The chart windows showing (the workspace chart tests share this and the helpers below). */
    public static List<ChartWindow> chartWindows() throws Exception {
        return onEdt(() -> {
            List<ChartWindow> charts = new ArrayList<>();
            for (Window window : Window.getWindows()) {
                // Only showing windows count, so hidden or disposed chart windows are skipped.
                if (window instanceof ChartWindow && window.isShowing()) {
                    charts.add((ChartWindow) window);
                }
            }
            return charts;
        });
    }

    /** Selects the symbol's row in the watchlist that shows it, once the watchlist has filled. */
    public static void select(String symbol) throws Exception {
        // Retries up to 200 × 100 ms, about 20 s, while the watchlists fill.
        for (int i = 0; i < 200; i++) {
            boolean selected = onEdt(() -> {
                for (Window window : Window.getWindows()) {
                    for (JTable table : tables(window)) {
                        // Every QuoteMatrixTable is assumed to use a TickerTableModel. Any other
                        // model throws ClassCastException.
                        TickerTableModel model = (TickerTableModel) table.getModel();
                        for (int row = 0; row < model.getRowCount(); row++) {
                            ColumnRow r = model.getRow(row);
                            // A row or its contract can be null while the list is filling.
                            if (r != null && r.getContract() != null && symbol.equals(r.getContract().getSymbol())) {
                                // Only the first matching row, in the first window found, is
                                // selected.
                                table.setRowSelectionInterval(row, row);
                                return true;
                            }
                        }
                    }
                }
                return false;
            });
            if (selected) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no watchlist shows " + symbol);
    }

    private static List<JTable> tables(Container container) {
        List<JTable> tables = new ArrayList<>();
        for (Component child : container.getComponents()) {
            // The walk does not descend into a QuoteMatrixTable's own children.
            if (child instanceof QuoteMatrixTable) {
                tables.add((JTable) child);
            } else if (child instanceof Container) {
                tables.addAll(tables((Container) child));
            }
        }
        return tables;
    }

    /** The program's second workspace chart, once it shows the bars of the symbol selected in a watchlist. */
    public static Subchart chartShowing(ProgramSession program, String symbol) throws Exception {
        Subchart chart = program.charts().get(1).getCurrentSubchart();
        select(symbol);
        waitForBars(chart, symbol);
        return chart;
    }

    public static void waitForBars(Subchart chart, String symbol) throws Exception {
        // Polls up to 200 × 100 ms, about 20 s.
        for (int i = 0; i < 200 && !hasBars(chart, symbol); i++) {
            Thread.sleep(100);
        }
        assertTrue(chart.getName() + " shows no bars of " + symbol, hasBars(chart, symbol));
    }

    /** The showing window of the type (a dialog a chart opens), once it shows. */
    public static <T extends Window> T showingWindow(Class<T> type) throws Exception {
        AtomicReference<Window> shown = new AtomicReference<>();
        // Polls for about 10 s. If several windows of the type show, the last one in getWindows
        // order is kept.
        for (int i = 0; i < 100 && shown.get() == null; i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> {
                for (Window window : Window.getWindows()) {
                    if (type.isInstance(window) && window.isShowing()) {
                        shown.set(window);
                    }
                }
            });
        }
        assertTrue("no " + type.getSimpleName(), shown.get() != null);
        return type.cast(shown.get());
    }

    private static boolean hasBars(Subchart chart, String symbol) {
        solleza.data.HighLowDataSeries bars = chart.getChartData().getHighLowSeries();
        // The symbol check stops bars of any other contract from passing.
        return chart.getContract() != null && symbol.equals(chart.getContract().getSymbol())
                && bars != null && bars.size() > 0;
    }
}

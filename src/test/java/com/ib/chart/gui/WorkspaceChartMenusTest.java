package com.ib.chart.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import belvalio.chart.GraphKey;

import com.ib.chart.ChartWindow;

import jclient.ColumnRow;
import jclient.TickerTableModel;
import trader.quotematrix.QuoteMatrixTable;
import tradingserver.TradingServerStandIn;

/**
 * The menus of the predefined workspace's charts: File > Print lays out its printable copy for a
 * chart of no contract and for one charting the watchlist's selection; View > Go_To_Now asks
 * about the graph under the charted contract's name.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WorkspaceChartMenusTest {
    private static String userDir;
    private static TradingServerStandIn server;
    private static Thread user;

    @BeforeClass
    public static void start() throws Exception {
        userDir = System.getProperty("user.dir");
        Path dir = Files.createTempDirectory("charts");
        server = new TradingServerStandIn(0);
        user = new Thread(WorkspaceChartMenusTest::answerPrompts);
        user.setDaemon(true);
        System.setProperty("user.dir", dir.toString());
        Files.write(dir.resolve("jts.ini"), ("[Communication]\nPeer=127.0.0.1:" + server.getPort() + "\n").getBytes("US-ASCII"));
        user.start();
        jclient.Main.main(new String[] {"tester", "secret"});
        for (int i = 0; i < 100 && charts().size() < 3; i++) {
            Thread.sleep(100);
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        user.interrupt();
        System.setProperty("user.dir", userDir);
        server.stop();
    }

    @Test(timeout = 40000)
    public void a_printLaysOutChartsWithAndWithoutContract() throws Exception {
        Subchart chart = charts().get(2).getCurrentSubchart();
        assertEquals(null, chart.getContract());
        SwingUtilities.invokeAndWait(() -> AbstractChartPanel.printPreview(chart));
        select("IBM");
        waitForBars(chart, "IBM");
        SwingUtilities.invokeAndWait(() -> AbstractChartPanel.printPreview(chart));
    }

    @Test(timeout = 40000)
    public void b_goToNowNamesTheChartedContract() throws Exception {
        Subchart chart = charts().get(2).getCurrentSubchart();
        for (String symbol : new String[] {"IBM", "ACME"}) {
            select(symbol);
            waitForBars(chart, symbol);
            AtomicReference<GraphKey> key = new AtomicReference<>();
            SwingUtilities.invokeAndWait(() -> {
                chart.refresh();
                key.set((GraphKey) chart.getGraphKeys().get(0));
            });
            assertEquals(symbol, key.get().getName());
        }
    }

    private static List<ChartWindow> charts() throws Exception {
        List<ChartWindow> charts = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof ChartWindow && window.isShowing()) {
                    charts.add((ChartWindow) window);
                }
            }
        });
        return charts;
    }

    private static void select(String symbol) throws Exception {
        AtomicReference<Boolean> selected = new AtomicReference<>(false);
        for (int i = 0; i < 200 && !selected.get(); i++) {
            SwingUtilities.invokeAndWait(() -> {
                for (Window window : Window.getWindows()) {
                    for (JTable table : tables(window)) {
                        TickerTableModel model = (TickerTableModel) table.getModel();
                        for (int row = 0; row < model.getRowCount(); row++) {
                            ColumnRow r = model.getRow(row);
                            if (r != null && r.getContract() != null && symbol.equals(r.getContract().getSymbol())) {
                                table.setRowSelectionInterval(row, row);
                                selected.set(true);
                                return;
                            }
                        }
                    }
                }
            });
            Thread.sleep(100);
        }
        assertTrue("no watchlist shows " + symbol, selected.get());
    }

    private static List<JTable> tables(Container container) {
        List<JTable> tables = new ArrayList<>();
        for (Component child : container.getComponents()) {
            if (child instanceof QuoteMatrixTable) {
                tables.add((JTable) child);
            } else if (child instanceof Container) {
                tables.addAll(tables((Container) child));
            }
        }
        return tables;
    }

    private static void waitForBars(Subchart chart, String symbol) throws Exception {
        for (int i = 0; i < 200 && !hasBars(chart, symbol); i++) {
            Thread.sleep(100);
        }
        assertTrue(chart.getName() + " shows no bars of " + symbol, hasBars(chart, symbol));
    }

    private static boolean hasBars(Subchart chart, String symbol) {
        solleza.data.HighLowDataSeries bars = chart.getChartData().getHighLowSeries();
        return chart.getContract() != null && symbol.equals(chart.getContract().getSymbol()) && bars != null && bars.size() > 0;
    }

    /** Answers each prompt with its Yes or OK button, as a user would. */
    private static void answerPrompts() {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                Thread.sleep(200);
                SwingUtilities.invokeAndWait(() -> {
                    for (Window window : Window.getWindows()) {
                        if (window instanceof JDialog && window.isShowing()) {
                            AbstractButton answer = find(((JDialog) window).getContentPane(), false);
                            if (answer != null) {
                                answer.doClick();
                            }
                        }
                    }
                });
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                // the window went away while being looked at
            }
        }
    }

    private static AbstractButton find(Container container, boolean inPrompt) {
        for (Component child : container.getComponents()) {
            boolean prompt = inPrompt || child instanceof JOptionPane;
            if (prompt && child instanceof AbstractButton
                    && ("Yes".equals(((AbstractButton) child).getText()) || "OK".equals(((AbstractButton) child).getText()))) {
                return (AbstractButton) child;
            }
            if (child instanceof Container) {
                AbstractButton found = find((Container) child, prompt);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

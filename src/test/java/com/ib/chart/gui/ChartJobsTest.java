package com.ib.chart.gui;

import static com.ib.chart.WorkspaceChartGroupTest.chartWindows;
import static com.ib.chart.WorkspaceChartGroupTest.chartShowing;
import static com.ib.chart.WorkspaceChartGroupTest.showingWindow;
import static com.ib.chart.WorkspaceChartGroupTest.waitForBars;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.ib.chart.charting.gui.HmdsChartPanel;
import com.ib.chart.timesales.gui.TimeSalesPanel;

import jclient.ProgramSession;

/**
 * What a user does on a chart of the predefined workspace once it shows the watchlist's
 * selection with its bars: a right-click on the plot opens the chart's menu; View > Chart_Trader
 * shows the Chart Trader, with its order buttons, under the chart, its height taking in its table,
 * and its BUY creates a buy order of the chart's contract; View > Time_And_Sales opens Time and Sales for the last bar and lists
 * its trades, one a row, with the VWAP so far; a chart saved with its Chart Trader shown shows it again;
 * the first View > Trades marks the chart's fills; the toolbar's CHARTS opens a chart below the main window;
 * what the chart settings (File > Add_Subchart) record for new charts, ticked to create them from it, the next chart shows;
 * the chart menu's Copy puts a picture of the chart on the clipboard.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChartJobsTest {
    private static ProgramSession program;
    private static Subchart chart;

    @BeforeClass
    public static void start() throws Exception {
        program = new ProgramSession(false);
        chart = chartShowing(program, "IBM");
    }

    @AfterClass
    public static void stop() throws Exception {
        program.close();
    }

    @Test(timeout = 30000)
    public void a_rightClickOnTheDrawnChartShowsItsMenu() throws Exception {
        AtomicBoolean shown = new AtomicBoolean();
        for (int i = 0; i < 50 && !shown.get(); i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> {
                HmdsChartPanel view = chart.getChartView();
                Rectangle area = view.getScreenDataArea().getBounds();
                int x = (int) area.getCenterX(), y = (int) area.getCenterY();
                view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                        InputEvent.BUTTON3_DOWN_MASK, x, y, 1, true, MouseEvent.BUTTON3));
                for (javax.swing.MenuElement menu : MenuSelectionManager.defaultManager().getSelectedPath()) {
                    shown.set(shown.get() || menu instanceof JPopupMenu && ((JPopupMenu) menu).isVisible());
                }
                MenuSelectionManager.defaultManager().clearSelectedPath();
            });
        }
        assertTrue("no menu on a right-click", shown.get());
    }

    @Test(timeout = 30000)
    public void b_viewChartTraderShowsTheChartTraderUnderTheChart() throws Exception {
        SwingUtilities.invokeAndWait(() -> viewItem("Chart_Trader").doClick());
        AtomicBoolean buy = new AtomicBoolean();
        SwingUtilities.invokeAndWait(() -> buy.set(showsButton(chart, "BUY")));
        assertTrue("no Chart Trader with its BUY button under the chart", buy.get());
        // the server's IBM is tradable: the Chart Trader's height takes in its table, a header and a row over the base 3
        java.util.concurrent.atomic.AtomicInteger height = new java.util.concurrent.atomic.AtomicInteger();
        SwingUtilities.invokeAndWait(() -> height.set(chart.getTraderPanel().computeHeight()));
        trader.common.activity.ActivityTable table = chart.getTraderPanel().getActivityModel().getSection();
        assertTrue("the Chart Trader's height leaves out its table", height.get() >= 3 + table.calculateTableHeight(1) + table.getRowHeight());
    }

    @Test(timeout = 30000)
    public void c_chartTraderBuyCreatesABuyOrderForTheChartsContract() throws Exception {
        SwingUtilities.invokeAndWait(() -> button(chart, "BUY").doClick());
        boolean buy = false;
        for (jclient.Order order : jclient.AppContext.getInstance().getOrderManager().getOrders()) {
            buy |= order.getSide() == '1' && "IBM".equals(order.getContract().getSymbol());
        }
        assertTrue("no buy order of IBM from the Chart Trader", buy);
    }

    @Test(timeout = 30000)
    public void d_viewTimeAndSalesListsTheTradesOfTheLastBarOneARowWithTheirVwap() throws Exception {
        // the session buys 100 IBM at 150 and sells them there, then 50 at 150.1: two trades in one second, in the chart's last bar
        jclient.Contract2 ibm = jclient.AppContext.getInstance().getContractRegistry().lookup(8314, "IBM");
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < 4; i++) {
                jclient.OrderCreator order = new jclient.OrderCreator();
                order.setSide(i % 2 == 0 ? jfix.OrderUtil.BUY_CODE : jfix.OrderUtil.SELL_CODE);
                order.setQuantity(i < 2 ? 100 : 50);
                order.setOrderType(syvivio.OrderType.LIMIT);
                order.setLimitPrice(i < 2 ? 150 : 150.1);
                order.setTransmit(true);
                jclient.AppContext.getInstance().getOrderManager().createOrder(ibm, order);
            }
        });
        solleza.data.HighLowDataSeries bars = chart.getChartData().getHighLowSeries();
        for (int i = 0; i < 100 && bars.getItem(bars.size() - 1).getVolume() < 150; i++) {
            Thread.sleep(100);
        }
        SwingUtilities.invokeAndWait(() -> viewItem("Time_And_Sales").doClick());
        AtomicReference<TimeSalesPanel> shown = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            for (java.awt.Window window : java.awt.Window.getWindows()) {
                if (window instanceof TimeSalesPanel && window.isShowing()) {
                    shown.set((TimeSalesPanel) window);
                }
            }
        });
        assertTrue("no Time and Sales window", shown.get() != null);
        assertEquals(bars.getTime(bars.size() - 1), shown.get().getFrom());
        java.util.List<com.ib.chart.timesales.TimeSale> trades = new java.util.ArrayList<>();
        for (int i = 0; i < 100 && trades.size() < 2; i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> {
                trades.clear();
                for (int row = 0; row < shown.get().getTable().getRowCount(); row++) {
                    trades.add((com.ib.chart.timesales.TimeSale) shown.get().getTable().getValueAt(row, 0));
                }
            });
        }
        assertEquals("the bar's trades, one a row", 2, trades.size());
        double[][] expected = {{150, 100, 100, 150}, {150.1, 50, 150, (100 * 150 + 50 * 150.1) / 150}};
        for (int row = 0; row < 2; row++) {
            com.ib.chart.timesales.TimeSale trade = trades.get(row);
            assertEquals(expected[row][0], trade.getLastPrice(), 1e-9);
            assertEquals(expected[row][1], trade.getLastSize(), 0);
            assertEquals(expected[row][2], trade.getVolume(), 0);
            assertEquals("the VWAP of row " + row, expected[row][3], trade.getVwap(), 1e-9);
        }
        assertEquals("Last_Price", shown.get().getTable().getColumnName(6));
        SwingUtilities.invokeAndWait(() -> shown.get().onClose());
    }

    @Test(timeout = 30000)
    public void e_aChartSavedWithItsChartTraderShownShowsItAgain() throws Exception {
        // test b showed the Chart Trader; the chart's settings, saved and read back, make the chart of the next start
        belvalio.chart.TwsChartSettings saved = (belvalio.chart.TwsChartSettings) belvalio.WindowsSettings.copy(chart.getChartSettings());
        AtomicBoolean shown = new AtomicBoolean();
        SwingUtilities.invokeAndWait(() -> {
            Subchart restored = new Subchart(saved, chart.getChartWindow(), chart.getAccountContext());
            shown.set(restored.isAncestorOf(restored.getTraderPanel().getPanel()));
            restored.destroy();
        });
        assertTrue("the restored chart doesn't show its Chart Trader", shown.get());
    }

    @Test(timeout = 30000)
    public void f_theFirstViewTradesMarksTheChartsFills() throws Exception {
        // test d made four fills of IBM; the chart's "show trades" starts off, and the fills are kept unmarked
        for (int i = 0; i < 100 && chart.getTradeMarkers().getExecutions().size() < 4; i++) {
            Thread.sleep(100);
        }
        assertEquals(4, chart.getTradeMarkers().getExecutions().size());
        assertEquals("fills marked while the chart's show trades is off", 0, fillMarks(chart));
        SwingUtilities.invokeAndWait(() -> viewItem("Trades").doClick());
        for (int i = 0; i < 100 && fillMarks(chart) < 4; i++) {
            Thread.sleep(100);
        }
        assertTrue(chart.getChartSettings().isShowTrades());
        assertEquals("the first View > Trades marks no fill", 4, fillMarks(chart));
    }

    @Test(timeout = 30000)
    public void g_toolbarChartsOpensAChartBelowTheMainWindow() throws Exception {
        int before = chartWindows().size();
        SwingUtilities.invokeAndWait(() -> jclient.page.PageManager.current().open(jclient.page.Pages.CHARTS.toString()));
        com.ib.chart.ChartWindow opened = chartWindows().get(before);
        java.awt.Window main = jclient.AppContext.getMainWindow();
        assertEquals(new java.awt.Point(main.getX(), main.getY() + main.getHeight()), opened.getLocation());
        SwingUtilities.invokeAndWait(() -> opened.destroyWindow());
    }

    @Test(timeout = 60000)
    public void h_aNewChartShowsWhatTheChartSettingsRecordForNewCharts() throws Exception {
        // the settings of a subchart of IBM: new charts are created from the defaults, with trades, without stops or legend
        SwingUtilities.invokeLater(() -> menuItem(0, "Add_Subchart").doClick());
        press(showingWindow(jutils.BaseDialog.class), "OK");
        java.awt.Window settings = showingWindow(com.ib.chart.settings.gui.SpreadTraderHeaderKind.class);
        for (String box : new String[] {"Create_chart_from_defaults", "TRADES", "STOPS", "LEGEND", "OK"}) {
            press(settings, box);
        }
        int before = chartWindows().size();
        SwingUtilities.invokeAndWait(() -> jclient.page.PageManager.current().open(jclient.page.Pages.CHARTS.toString()));
        Subchart opened = chartWindows().get(before).getCurrentSubchart();
        waitForBars(opened, "IBM");
        for (int i = 0; i < 100 && fillMarks(opened) < 4; i++) {
            Thread.sleep(100);
        }
        assertTrue("the new chart hides its trades", opened.getChartSettings().isShowTrades());
        assertFalse("the new chart shows stops", opened.getChartSettings().isShowStops());
        assertFalse("the new chart shows its legend", opened.getChartSettings().isShowLegend());
        assertEquals("the new chart marks no fill", 4, fillMarks(opened));
        SwingUtilities.invokeAndWait(() -> ((com.ib.chart.ChartWindow) opened.getChartWindow()).destroyWindow());
    }

    @Test(timeout = 30000)
    public void i_copyPutsAPictureOfTheChartOnTheClipboard() throws Exception {
        // the picture is drawn without rendering info, as printing draws it too
        java.awt.datatransfer.Clipboard clipboard = java.awt.Toolkit.getDefaultToolkit().getSystemClipboard();
        SwingUtilities.invokeAndWait(() -> {
            clipboard.setContents(new java.awt.datatransfer.StringSelection(""), null);
            ((com.ib.chart.ChartWindow) chart.getChartWindow()).getActions().copyAction().actionPerformed(null);
        });
        assertTrue("no picture of the chart on the clipboard", clipboard.isDataFlavorAvailable(java.awt.datatransfer.DataFlavor.imageFlavor));
    }

    @Test(timeout = 30000)
    public void j_syncLeavesAChartWhosePrimaryGraphHasNoPeriodToAlignTo() throws Exception {
        AtomicBoolean synced = new AtomicBoolean(true);
        SwingUtilities.invokeAndWait(() -> synced.set(com.ib.chart.ChartWindow.syncSubchartPeriods(chart.getChartWindow())));
        assertFalse("Sync reloaded a chart with no period to align to", synced.get());
    }

    @Test(timeout = 30000)
    public void k_anItemAddedToTheFileMenuStaysWhenOpeningTheMenuRebuildsIt() throws Exception {
        // opening the File menu rebuilds it
        com.ib.chart.ChartWindow window = (com.ib.chart.ChartWindow) chart.getChartWindow();
        SwingUtilities.invokeAndWait(() -> {
            window.addMenuItem(new javax.swing.AbstractAction("Extra_Item") {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                }
            });
            javax.swing.JMenu file = window.getFrame().getJMenuBar().getMenu(0);
            file.setSelected(true);
            file.setSelected(false);
        });
        assertEquals("Extra_Item", menuItem(0, "Extra_Item").getText());
    }

    /** Clicks the button or check box showing the text in the window (later: an OK may open a modal dialog). */
    private static void press(java.awt.Window window, String text) throws Exception {
        AtomicReference<javax.swing.AbstractButton> found = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> found.set(button(window, text)));
        assertTrue("no " + text, found.get() != null);
        SwingUtilities.invokeLater(() -> found.get().doClick());
    }

    /** The marks of fills on the chart's plot. */
    private static int fillMarks(Subchart chart) throws Exception {
        java.util.concurrent.atomic.AtomicInteger marks = new java.util.concurrent.atomic.AtomicInteger();
        SwingUtilities.invokeAndWait(() -> {
            for (Object annotation : chart.getChart().getPrimaryPlot().getPrimaryPlot().getAnnotations()) {
                if (annotation instanceof com.ib.chart.charting.annotations.BarMarkAnnotation) {
                    marks.incrementAndGet();
                }
            }
        });
        return marks.get();
    }

    private static boolean showsButton(java.awt.Container container, String text) {
        return button(container, text) != null;
    }

    /** The button showing the text in the container, or null. */
    private static javax.swing.AbstractButton button(java.awt.Container container, String text) {
        for (java.awt.Component child : container.getComponents()) {
            if (child.isShowing() && child instanceof javax.swing.AbstractButton && text.equals(((javax.swing.AbstractButton) child).getText())) {
                return (javax.swing.AbstractButton) child;
            }
            javax.swing.AbstractButton found = child instanceof java.awt.Container ? button((java.awt.Container) child, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The item of the chart window's View menu. */
    private static javax.swing.JMenuItem viewItem(String text) {
        return menuItem(2, text);
    }

    /** The item of the chart window's menu at the index (0 File, 1 Edit, 2 View). */
    private static javax.swing.JMenuItem menuItem(int menu, String text) {
        javax.swing.JMenu view = chart.getChartWindow().getFrame().getJMenuBar().getMenu(menu);
        for (java.awt.Component item : view.getPopupMenu().getComponents()) {
            if (item instanceof javax.swing.JMenuItem && text.equals(((javax.swing.JMenuItem) item).getText())) {
                return (javax.swing.JMenuItem) item;
            }
        }
        throw new AssertionError("no menu item " + text);
    }
}

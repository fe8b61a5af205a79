package com.ib.chart.charting.gui;

import static com.ib.chart.WorkspaceChartGroupTest.chartShowing;
import static com.ib.chart.WorkspaceChartGroupTest.showingWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jfree.chart.plot.XYPlot;
import org.jfree.data.Range;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.gui.Subchart;

import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartMarker;
import belvalio.chart.TwsTextAnnotation;
import jclient.AppContext;
import jclient.ProgramSession;
import trader.alert.data.Alert;
import trader.common.tag.ActionTags;

/**
 * The mouse on a chart of the predefined workspace once it shows the watchlist's selection with
 * its bars: a drag on the plot zooms to the dragged times; Edit > Add_Text puts the typed text
 * where the user then clicks; the Chart Trader's ADD_ALERT asks for a price alert at the clicked price on
 * the tick, rising to it when it lies above the last price and falling to it when below, the Alerts
 * window lists it active and the chart marks it; Edit > Add_Arrow puts an arrow from the first click to the second; after
 * a zoom the scroll bar scrolls the chart, and Reset_Zoom shows all of it again.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChartMouseJobsTest {
    /**
     * One session and one chart serve every test, and the tests run in name order (a, b, d, e, f).
     * e_ starts from the zoom a_ leaves behind, so renaming a test can change what the next one
     * finds.
     */
    private static ProgramSession program;
    private static Subchart chart;

    @BeforeClass
    public static void start() throws Exception {
        program = new ProgramSession(false);
        chart = chartShowing(program, "ACME");
    }

    @AfterClass
    public static void stop() throws Exception {
        program.close();
    }

    @Test(timeout = 30000)
    public void a_aDragOnThePlotZoomsToTheDraggedTimes() throws Exception {
        // the bars are drawn once the chart is ready and its plot has an area on the screen
        for (int i = 0; i < 100 && (!chart.getChart().isReady() || chart.getChartView().getScreenDataArea().getWidth() == 0); i++) {
            // At most 100 waits of 100 ms, about 10 s, inside the 30 s timeout. A chart that never
            // gets ready just ends the loop, and the assertions below fail.
            Thread.sleep(100);
        }
        AtomicReference<double[]> result = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            HmdsChartPanel view = chart.getChartView();
            Rectangle area = view.getScreenDataArea().getBounds();
            // The drag spans the middle half of the plot, a fifth of the way down. With the plot
            // at x 50 and 800 wide, it runs from 250 to 650.
            int x1 = area.x + area.width / 4, x2 = area.x + area.width * 3 / 4, y = area.y + area.height / 5;
            XYPlot plot = (XYPlot) view.getChart().getPlot();
            Range before = plot.getDomainAxis().getRange();
            // The pixels are turned into times before the drag, because afterwards the zoomed axis
            // maps them elsewhere.
            double from = plot.getDomainAxis().java2DToValue(x1, area, plot.getDomainAxisEdge());
            double to = plot.getDomainAxis().java2DToValue(x2, area, plot.getDomainAxisEdge());
            mouse(view, MouseEvent.MOUSE_PRESSED, x1, y);
            mouse(view, MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, y);
            mouse(view, MouseEvent.MOUSE_DRAGGED, x2, y);
            mouse(view, MouseEvent.MOUSE_RELEASED, x2, y);
            Range after = plot.getDomainAxis().getRange();
            // Holds, in order: the old length, the two dragged times, then the new lower and upper
            // bounds.
            result.set(new double[] {before.getLength(), from, to, after.getLowerBound(), after.getUpperBound()});
        });
        double[] r = result.get();
        assertTrue("the drag did not zoom in", r[4] - r[3] < r[0]);
        // The new bounds must land within 1% of the old length of the dragged times.
        assertEquals(r[1], r[3], r[0] / 100);
        assertEquals(r[2], r[4], r[0] / 100);
    }

    @Test(timeout = 30000)
    public void b_addTextPutsTheTypedTextWhereTheUserClicks() throws Exception {
        int[] at = clickAfter("Add_Text");
        JDialog dialog = showingWindow(TextAnnotationDialog.class);
        SwingUtilities.invokeAndWait(() -> {
            ((JTextComponent) find(dialog, JTextComponent.class, null)).setText("Breakout");
            ((AbstractButton) find(dialog, AbstractButton.class, "OK")).doClick();
        });
        AtomicReference<TwsChartMarker> marker = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            ChartContext2 context = chart.getChart();
            Rectangle2D area = chart.getChartView().getScreenDataArea();
            marker.set(((ChartMouseController) context.getPlotInfo()).getPlot().hitTestMarker(at[0], at[1], area, context.getPlot()));
        });
        assertTrue("no text at the clicked point", marker.get() instanceof TwsTextAnnotation);
        assertEquals("Breakout", ((TwsTextAnnotation) marker.get()).getText());
    }

    @Test(timeout = 60000)
    public void f_addAlertAboveOrBelowTheLastPriceAsksForThatDirectionOnTheTickListsItAndMarksTheChart() throws Exception {
        // the session buys 100 ACME at 42.5 and sells them there: a trade, which sets ACME's last price
        jclient.Contract2 acme = AppContext.getInstance().getContractRegistry().lookup(1001, "ACME");
        for (char side : new char[] {jfix.OrderUtil.BUY_CODE, jfix.OrderUtil.SELL_CODE}) {
            jclient.OrderCreator order = new jclient.OrderCreator();
            order.setSide(side);
            order.setQuantity(100);
            order.setOrderType(syvivio.OrderType.LIMIT);
            order.setLimitPrice(42.5);
            order.setTransmit(true);
            SwingUtilities.invokeAndWait(() -> AppContext.getInstance().getOrderManager().createOrder(acme, order));
            Thread.sleep(300);
        }
        // 42.5 is exact in binary, so the exact comparison can match. Gives up after about 10 s.
        for (int i = 0; i < 100 && acme.getMarketData().getLastPrice() != 42.5; i++) {
            Thread.sleep(100);
        }
        SwingUtilities.invokeAndWait(() -> {
            // Menus are found by position. Index 2 is taken as this menu here and in e_, and
            // clickAfter takes index 1 as Edit.
            javax.swing.JMenu view = chart.getChartWindow().getFrame().getJMenuBar().getMenu(2);
            ((JMenuItem) find(view.getPopupMenu(), JMenuItem.class, "Chart_Trader")).doClick();
            // wide enough for all of the Chart Trader's buttons
            chart.getChartWindow().getFrame().setSize(1000, chart.getChartWindow().getFrame().getHeight());
            // Lays out the widened frame, so the buttons and the plot area have their new bounds
            // before clickAfter reads them.
            chart.getChartWindow().getFrame().validate();
        });
        for (String direction : new String[] {">=", "<="}) {
            // a click 12 pixels above (then below) the last price, which lies off the tick
            clickAfter(ActionTags.ADD_ALERT.getText(), () -> {
                ChartContext2 context = chart.getChart();
                double y = ((ChartMouseController) context.getPlotInfo()).getPlot().getModel().rangeToY(42.5, chart.getChartView().getScreenDataArea(), context.getPlot());
                // Screen y grows downward: -12 clicks above the last price and should ask for >=,
                // +12 below for <=.
                return (int) y + (direction.equals(">=") ? -12 : 12);
            });
            JDialog dialog = showingWindow(trader.alert.AlertDialog.class);
            // its Description row shows in full the description of the server's definition, once the
            // page has resolved its contract (ContractResolvedListener, later on the event queue)
            javax.swing.JLabel description = (javax.swing.JLabel) ((Container) find(dialog, jclient.ContractPanel.class, null)).getComponent(3);
            // Waits up to 5 s for text to arrive and for the label to reach its preferred width. A
            // narrower label cuts its text.
            for (int i = 0; i < 50 && (description.getText().trim().isEmpty() || description.getWidth() < description.getUI().getPreferredSize(description).width); i++)
                Thread.sleep(100);
            assertEquals("ACME CORPORATION", description.getText());
            assertTrue("the description is cut", description.getWidth() >= description.getUI().getPreferredSize(description).width);
            AtomicReference<Object> shown = new AtomicReference<>();
            SwingUtilities.invokeAndWait(() -> {
                shown.set(((javax.swing.JComboBox<?>) find(dialog, javax.swing.JComboBox.class, null)).getSelectedItem());
                ((AbstractButton) find(dialog, AbstractButton.class, ActionTags.ACTIVATE.getText())).doClick();
            });
            // String.valueOf turns an empty selection into "null", so the test fails with a
            // message rather than a NullPointerException.
            assertEquals("the dialog's direction", direction, String.valueOf(shown.get()));
        }
        AtomicReference<trader.alert.AlertTab> page = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                // Only showing windows are searched. "#Alerts" matches a button whose tooltip is
                // "Alerts", and every such button found is clicked.
                AbstractButton alerts = window.isShowing() ? (AbstractButton) find(window, AbstractButton.class, "#Alerts") : null;
                if (alerts != null)
                    alerts.doClick();
            }
            page.set((trader.alert.AlertTab) AppContext.getInstance().getServices().getTabManager().findTab(trader.alert.AlertTab.class));
        });
        assertNotNull("no Alerts page", page.get());
        java.util.List<String> listed = new java.util.ArrayList<>();
        trader.alert.AlertStore rows = page.get().getLocator().getAlertStore();
        for (int i = 0; i < rows.getRowCount(); i++)
            listed.add(rows.getValueAt(i, 0) + " " + rows.getValueAt(i, 1));
        // activated on a contract the server defines, which is tradable: listed active
        assertTrue("the Alerts page lists " + listed, listed.contains("ACME Price_Level >= 42.5 Active") && listed.contains("ACME Price_Level <= 42.5 Active"));
        AtomicReference<java.util.List<Double>> marked = new AtomicReference<>(new java.util.ArrayList<>());
        java.util.List<Double> drawn = new java.util.ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            for (belvalio.chart.TwsAxisMarker marker : chart.getChartData().getModel().getAlertSettings().getMarkers().getAll())
                marked.get().add(marker.getValue());
            // each alert is a line across the price plot at its price
            java.util.Collection<?> lines = chart.getChart().getPrimaryPlot().getPrimaryPlot().getRangeMarkers(0, org.jfree.ui.Layer.FOREGROUND);
            // No markers at all count as an empty list, so the assertion below reports it instead
            // of throwing.
            for (Object line : lines == null ? java.util.Collections.emptyList() : lines)
                drawn.add(((org.jfree.chart.plot.ValueMarker) line).getValue());
        });
        // One marker per alert from the loop above, the >= alert first. Both sit at the same
        // price.
        assertEquals("the chart's alert markers", Arrays.asList(42.5, 42.5), marked.get());
        assertEquals("the alerts' lines on the price plot", Arrays.asList(42.5, 42.5), drawn);
    }

    @Test(timeout = 30000)
    public void d_addArrowPutsAnArrowFromTheFirstClickToTheSecond() throws Exception {
        int[] from = clickAfter("Add_Arrow");
        // The second point is 60 right of and 40 below the first. From (350, 230) it goes to (410,
        // 270), and the hit test runs at the midpoint (380, 250).
        int[] to = {from[0] + 60, from[1] + 40};
        AtomicReference<TwsChartMarker> marker = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            // Sent on the event thread after the first click, which clickAfter queued earlier, so
            // the two arrive in order.
            click(to[0], to[1]);
            ChartContext2 context = chart.getChart();
            Rectangle2D area = chart.getChartView().getScreenDataArea();
            marker.set(((ChartMouseController) context.getPlotInfo()).getPlot().hitTestMarker((from[0] + to[0]) / 2, (from[1] + to[1]) / 2, area, context.getPlot()));
        });
        assertTrue("no arrow between the clicked points", marker.get() instanceof TwsChartAnnotation);
        assertTrue("the line has no arrow head", ((TwsChartAnnotation) marker.get()).hasArrow());
    }

    @Test(timeout = 30000)
    public void e_afterAZoomTheScrollBarScrollsTheChartAndResetZoomShowsAllAgain() throws Exception {
        AtomicReference<double[]> result = new AtomicReference<>();
        // the chart's right-click menu holds the window's Reset_Zoom action
        Runnable resetZoom = () -> chart.getChartWindow().getActions().resetZoomAction().actionPerformed(new java.awt.event.ActionEvent(chart, 0, "Reset_Zoom"));
        SwingUtilities.invokeAndWait(() -> {
            XYPlot plot = (XYPlot) chart.getChartView().getChart().getPlot();
            // The length left by a_'s drag, which covered the middle half of the chart.
            double zoomedBefore = plot.getDomainAxis().getRange().getLength();
            resetZoom.run();
            double all = plot.getDomainAxis().getRange().getLength();
            JMenuItem zoomIn = (JMenuItem) find(chart.getChartWindow().getFrame().getJMenuBar().getMenu(2).getPopupMenu(), JMenuItem.class, "Zoom_In");
            zoomIn.doClick();
            Range zoomed = plot.getDomainAxis().getRange();
            JScrollBar bar = (JScrollBar) find(chart, JScrollBar.class, null);
            // Half a block back, toward earlier times.
            bar.setValue(bar.getValue() - bar.getBlockIncrement(-1) / 2);
            Range scrolled = plot.getDomainAxis().getRange();
            resetZoom.run();
            result.set(new double[] {zoomedBefore, all, zoomed.getLowerBound(), zoomed.getLength(), scrolled.getLowerBound(), scrolled.getLength(),
                    plot.getDomainAxis().getRange().getLength(), bar.getModel().getExtent(), bar.getMaximum()});
        });
        // Drops the length before the reset, so r[0] is the full length, r[1] and r[2] the zoomed
        // lower bound and length, r[3] and r[4] the scrolled ones, r[5] the length after the
        // reset, and r[6] and r[7] the bar's extent and maximum.
        double[] r = Arrays.copyOfRange(result.get(), 1, result.get().length);
        // The drag kept about half, so the reset should roughly double the length.
        assertTrue("Reset_Zoom did not undo the drag's zoom", r[0] > result.get()[0] * 1.5);
        assertTrue("Zoom_In did not zoom", r[2] < r[0] * 0.6);
        // Scrolling back must move the lower bound by more than a quarter of the zoomed length.
        assertTrue("the scroll bar did not scroll the chart back", r[3] < r[1] - r[2] / 4);
        assertEquals("scrolling changed the zoom", r[2], r[4], r[2] / 100);
        assertEquals("Reset_Zoom did not show all again", r[0], r[5], r[0] / 100);
        // After the reset the thumb's extent must match the bar's maximum, within 1.
        assertEquals("the scroll bar does not show all again", r[7], r[6], 1);
    }

    private static void click(int x, int y) {
        mouse(chart.getChartView(), MouseEvent.MOUSE_PRESSED, x, y);
        mouse(chart.getChartView(), MouseEvent.MOUSE_RELEASED, x, y);
        // Press, release, then clicked, the order a real click produces.
        mouse(chart.getChartView(), MouseEvent.MOUSE_CLICKED, x, y);
    }

    private static void mouse(HmdsChartPanel view, int id, int x, int y) {
        boolean click = id == MouseEvent.MOUSE_CLICKED;
        // Button 1 is held down for the press and the drags, and is up again by the release and
        // the click.
        view.dispatchEvent(new MouseEvent(view, id, System.currentTimeMillis(), id == MouseEvent.MOUSE_RELEASED || click ? 0 : InputEvent.BUTTON1_DOWN_MASK,
                x, y, 1, false, MouseEvent.BUTTON1));
    }

    /** Picks the Edit menu item (else the Chart Trader's button) with the text, then clicks a point of the plot (the tool's dialog may block the click); the point clicked. */
    private static int[] clickAfter(String item) throws Exception {
        return clickAfter(item, null);
    }

    /** The same, at the height the function gives (on the event thread), else a third down the plot. */
    private static int[] clickAfter(String item, java.util.function.IntSupplier height) throws Exception {
        int[] at = new int[2];
        SwingUtilities.invokeAndWait(() -> {
            javax.swing.JMenu edit = chart.getChartWindow().getFrame().getJMenuBar().getMenu(1);
            Component armer = find(edit.getPopupMenu(), JMenuItem.class, item);
            ((AbstractButton) (armer != null ? armer : find(chart.getChartWindow().getFrame(), AbstractButton.class, item))).doClick();
            Rectangle area = chart.getChartView().getScreenDataArea().getBounds();
            at[0] = area.x + area.width / 3;
            // The supplier runs on the event thread after the item is picked. x is always a third
            // of the way across the plot.
            at[1] = height != null ? height.getAsInt() : area.y + area.height / 3;
        });
        // The click is queued rather than run here, so a modal dialog it opens cannot hold up the
        // caller. The point is returned before the click happens.
        SwingUtilities.invokeLater(() -> click(at[0], at[1]));
        return at;
    }

    /** The first showing component of the type with the text (a tooltip after #), or any when null. */
    private static Component find(Container container, Class<?> type, String text) {
        for (Component child : container.getComponents()) {
            // Text is compared only against a button's text, and a "#" prefix compares the rest
            // against its tooltip. The search is depth-first, each child before its siblings, and
            // gives null when nothing matches.
            if (type.isInstance(child) && (text == null || text.equals(child instanceof AbstractButton ? ((AbstractButton) child).getText() : null)
                    || text.startsWith("#") && child instanceof AbstractButton && text.substring(1).equals(((AbstractButton) child).getToolTipText())))
                return child;
            Component found = child instanceof Container ? find((Container) child, type, text) : null;
            if (found != null)
                return found;
        }
        return null;
    }
}

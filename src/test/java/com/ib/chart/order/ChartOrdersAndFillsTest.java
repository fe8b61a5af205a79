package com.ib.chart.order;

import static com.ib.chart.WorkspaceChartGroupTest.chartShowing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.Rectangle;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.Layer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.ib.chart.charting.annotations.BarMarkAnnotation;
import com.ib.chart.charting.gui.HmdsChartPanel;
import com.ib.chart.charting.plot.IntervalMarker2;
import com.ib.chart.gui.Subchart;

import jclient.AppContext;
import jclient.Order;
import jclient.OrderCreator;
import jclient.ProgramSession;
import jfix.OrderRequest;
import jfix.OrderUtil;
import syvivio.OrderType;

/**
 * A working buy of the charted contract, sent as the ticket sends it, is drawn as a line on a chart
 * of the predefined workspace; a click on the chart, Tab and Up select it and raise its price at the
 * server, where another account's sell at the new price fills it; the fill is then marked on the
 * chart.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChartOrdersAndFillsTest {
    /**
     * Shared, and b_ relies on the fill a_ made, so NAME_ASCENDING keeps a_ first.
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

    /** The ticket's LMT is DEFAULT_TYPE: the chart moves its limit price, not a stop price; its line stands on the tick. */
    @Test(timeout = 30000)
    public void a_aWorkingBuyIsDrawnAndTabAndUpRaiseItsPriceAtTheServer() throws Exception {
        double price = 42.12;
        OrderCreator buy = new OrderCreator();
        buy.setSide(OrderUtil.BUY_CODE);
        buy.setQuantity(100);
        buy.setOrderType(OrderType.DEFAULT_TYPE);
        buy.setLimitPrice(price);
        buy.setTransmit(true);
        AtomicReference<Order> order = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> order.set(AppContext.getInstance().getOrderManager().createOrder(chart.getContract(), buy)));
        waitFor("no line of the order at " + price, () -> hasLineAt(price));
        // One cent up, rounded in cents: Math.round(4212 + 1) / 100.0 = 42.13. This avoids the
        // float error of 42.12 + 0.01, which matters because hasLineAt compares with ==.
        double raised = Math.round(price * 100 + 1) / 100.0;
        SwingUtilities.invokeAndWait(() -> {
            HmdsChartPanel view = chart.getChartView();
            Rectangle area = view.getScreenDataArea().getBounds();
            // The click, Tab and Up all run in one event-thread task, so no other event runs
            // between them.
            view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                    area.x + area.width / 2, area.y + 2, 1, false, MouseEvent.BUTTON1));
            view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,
                    area.x + area.width / 2, area.y + 2, 1, false, MouseEvent.BUTTON1));
            key(view, KeyEvent.VK_TAB);
            key(view, KeyEvent.VK_UP);
        });
        waitFor("Up did not move the line a tick up", () -> hasLineAt(raised));
        // the server has the buy at the raised price: another account's sell there fills it
        ProgramSession.secondAccount(program.server.getPort()).send(new OrderRequest(chart.getContract(), raised, -100));
        // Only a complete fill of all 100 passes.
        waitFor("the raised buy did not fill at the server", () -> order.get().getFilledQuantity() == 100);
    }

    @Test(timeout = 30000)
    public void b_theFillIsMarkedOnTheChart() throws Exception {
        // fills are marked once View › Trades is on (the chart's settings start with it off)
        SwingUtilities.invokeAndWait(() -> ((com.ib.chart.ChartWindow) chart.getChartWindow()).onShowTrades());
        waitFor("the fill is not marked", () -> {
            for (Object annotation : chart.getChart().getPrimaryPlot().getPrimaryPlot().getAnnotations()) {
                // BOT 100 at 42.13 is the buy, filled at the raised price, not the first one.
                if (annotation instanceof BarMarkAnnotation && ((BarMarkAnnotation) annotation).getToolTipText().startsWith("BOT 100 @ 42.13"))
                    return true;
            }
            return false;
        });
        // The single fill gives exactly one execution.
        assertEquals(1, chart.getTradeMarkers().getExecutions().size());
    }

    private static void key(HmdsChartPanel view, int code) {
        view.dispatchEvent(new KeyEvent(view, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
    }

    private static boolean hasLineAt(double price) {
        XYPlot plot = chart.getChart().getPrimaryPlot().getPrimaryPlot();
        java.util.Collection<?> markers = plot.getRangeMarkers(0, Layer.FOREGROUND);
        if (markers != null) {
            for (Object marker : markers) {
                // Exact double equality: the price passed must be the very value the marker holds.
                if (marker instanceof IntervalMarker2 && ((IntervalMarker2) marker).getValue() == price)
                    return true;
            }
        }
        return false;
    }

    private static void waitFor(String failure, Callable<Boolean> check) throws Exception {
        // An array, so the event-thread lambda can write the result back.
        boolean[] ok = {false};
        // Up to 100 checks 100 ms apart (about 10 s). Each check runs on the event thread because
        // it reads chart state.
        for (int i = 0; i < 100 && !ok[0]; i++) {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    ok[0] = check.call();
                } catch (Exception e) {
                    // A Runnable cannot throw checked exceptions. invokeAndWait rethrows this one
                    // wrapped in InvocationTargetException, which fails the test.
                    throw new IllegalStateException(e);
                }
            });
            if (!ok[0]) {
                Thread.sleep(100);
            }
        }
        assertTrue(failure, ok[0]);
    }
}

package com.ib.chart.charting.gui;

import static org.junit.Assert.*;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.lang.reflect.Proxy;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import belvalio.chart.TwsChartSettings;
import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.axis.DomainAxis;
import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.plot.ChartPlot2;
import com.ib.chart.charting.plot.ChartPlot3;
import com.ib.chart.execution.ExecutionChartListener;
import com.ib.chart.gui.ChartHost;
import com.ib.chart.order.ChartOrderPanel;
import cybezo.settings.ChartWindowConfig;
import solleza.HmdsDataMgr;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;

import org.junit.After;
import org.junit.Test;

/** The chart's mouse controller, as the chart panel installs it: a click picks the gesture for what lies under the mouse, drag and release run it; a right click opens the menu of what lies there; a hover over the chart view sets the cursor. */
public class ChartMouseControllerTest {

    private final JPanel source = new JPanel();
    private final ChartOrderPanel orders = new ChartOrderPanel(null, null, null, null, false);
    private final HmdsDataMgr data = new HmdsDataMgr(null, new TwsChartSettings(), null, null);
    /**
     * Every ChartHost call returns null; a method of that interface returning a primitive would
     * throw NullPointerException when the null is unboxed.
     */
    private final ChartContext2 chart = new ChartContext2((ChartHost) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { ChartHost.class }, (p, m, a) -> null), data, null, null, orders, null, null, null, false, null, true);
    private final ChartPlot3 plot = ChartPlot3.create(chart, null, new NumberAxis("price"), null, "main");
    private final DomainAxis time = new DomainAxis();
    private final ChartMouseController controller;
    private JFrame frame;

    public ChartMouseControllerTest() {
        // 60000 ms gives one-minute bars on the time axis.
        time.setData(null, null, chart, 60000L);
        chart.setPlot(plot);
        controller = new ChartMouseController(new ChartPlot2(new com.ib.chart.data.ChartData(null, new TwsChartSettings(), null, null, null, false, null, null), new ChartPlot(null, time, null, null),
                null, null, orders, new ExecutionChartListener(null, null, null), null, null), chart);
    }

    @After
    public void tearDown() {
        // An open popup would otherwise stay selected into the next test.
        MenuSelectionManager.defaultManager().clearSelectedPath();
        if (frame != null)
            frame.dispose();
    }

    private MouseEvent left(int id, int x) {
        return new MouseEvent(source, id, 0L, InputEvent.BUTTON1_DOWN_MASK, x, 10, 1, false, MouseEvent.BUTTON1);
    }

    private MouseEvent right(int x) {
        // The popup trigger flag is set, as a platform right click would have it.
        return new MouseEvent(source, MouseEvent.MOUSE_CLICKED, 0L, InputEvent.BUTTON3_DOWN_MASK, x, 10, 1, true, MouseEvent.BUTTON3);
    }

    @Test
    public void aClickOnAMarkedRangeStartsTheDividerDragAndTheReleaseEndsIt() {
        // With the range active, the click at x = 300 lies on the divider and starts a resize.
        chart.getChartModel().setPanelWidth(200);
        chart.getPriceAxis().getRangeSelection().setActive(true);
        controller.mouseClicked(left(MouseEvent.MOUSE_CLICKED, 300), null);
        assertSame(CursorTypes.RESIZE_CURSOR, controller.getCursor());
        controller.mouseDragged(left(MouseEvent.MOUSE_DRAGGED, 280), null);
        controller.mouseReleased(left(MouseEvent.MOUSE_RELEASED, 260), null);
        // The width follows the total movement from the click, and moving left widens it: 200 +
        // (300 − 260) = 240.
        assertEquals(240, chart.getChartModel().getPanelWidth());

        // the release hands the mouse back: a later drag and release no longer resize
        controller.mouseDragged(left(MouseEvent.MOUSE_DRAGGED, 100), null);
        controller.mouseReleased(left(MouseEvent.MOUSE_RELEASED, 100), null);
        assertEquals(240, chart.getChartModel().getPanelWidth());
        assertNotSame(CursorTypes.RESIZE_CURSOR, controller.getCursor());
    }

    @Test
    public void aRightClickOpensTheMenuOnlyOverSomethingAndItsClearRangeEndsTheRange() {
        // A popup menu can only be shown on an invoker that is on screen, so the source is put
        // into a visible frame.
        frame = new JFrame();
        frame.add(source);
        frame.setSize(400, 200);
        frame.setVisible(true);
        controller.mouseClicked(right(50), null);
        // With nothing under the mouse, no menu opens.
        assertEquals(0, MenuSelectionManager.defaultManager().getSelectedPath().length);

        chart.getPriceAxis().getRangeSelection().setActive(true);
        controller.mouseClicked(right(50), null);
        MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
        assertEquals(1, path.length);
        JPopupMenu menu = (JPopupMenu) path[0];
        assertTrue(menu instanceof ScannerLayoutNewKind);
        // Its only item clears the range.
        assertEquals(1, menu.getComponentCount());
        ((JMenuItem) menu.getComponent(0)).doClick();
        assertFalse(chart.getPriceAxis().getRangeSelection().isActive());
    }

    @Test
    public void hoveringTheChartPanelOverAMarkedRangeShowsTheResizeCursor() {
        HmdsChartPanel view = new HmdsChartPanel(new JFreeChart(new XYPlot()), null, null, new ChartWindowConfig(), controller,
                null, chart);
        frame = new JFrame();
        frame.add(view);
        frame.setSize(400, 300);
        frame.setVisible(true);
        chart.setReady(true);
        MouseEvent move = new MouseEvent(view, MouseEvent.MOUSE_MOVED, 0L, 0, 40, 10, 0, false);
        // The event is dispatched straight to the panel, so no real mouse is needed.
        view.processMouseMotionEvent(move);
        assertNotSame(CursorTypes.RESIZE_CURSOR, view.getCursor());

        chart.getPriceAxis().getRangeSelection().setActive(true);
        view.processMouseMotionEvent(move);
        assertSame(CursorTypes.RESIZE_CURSOR, view.getCursor());
        // The controller reports the same move over the active range as a drag position.
        assertTrue(controller.isDragging(move, new Rectangle2D.Double(0, 0, 100, 100)));
    }
}

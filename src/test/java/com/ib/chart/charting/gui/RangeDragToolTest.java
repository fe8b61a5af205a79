package com.ib.chart.charting.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ChartPlot3;

import org.junit.Test;

/** Dragging the chart's side-panel divider: left widens the panel up to 500, a drag to under 5 collapses it; drags off the chart's plots are ignored. */
public class RangeDragToolTest {

    private final JPanel source = new JPanel();
    private final ChartContext2 chart = new ChartContext2();
    private final ChartPlot3 plot = ChartPlot3.create(chart, null, null, null, "main");
    private final RangeDragTool tool = new RangeDragTool(chart, null);

    private MouseEvent at(int x) {
        return new MouseEvent(source, MouseEvent.MOUSE_DRAGGED, 0L, 0, x, 10, 0, false);
    }

    /**
     * Press, drag to the midpoint, release. Returns the panel width the release leaves.
     */
    private int drag(ChartPlot3 on, int from, int to) {
        tool.updateFromMouse(at(from), null, on);
        tool.updateDrag(at((from + to) / 2), null, on);
        tool.resizeRange(at(to), null, on);
        return chart.getChartModel().getPanelWidth();
    }

    @Test
    public void draggingTheDividerResizesThePanel() {
        chart.setPlot(plot);
        chart.getChartModel().setPanelWidth(200);
        tool.updateFromMouse(at(300), null, plot);
        assertTrue(chart.getPlotLayout().getZoomPlot().isFixedColor());
        tool.updateDrag(at(280), null, plot);
        // While the drag lasts, the zoom plot's line width follows the mouse x.
        assertEquals(280, chart.getPlotLayout().getZoomPlot().getLineWidth());
        tool.resizeRange(at(260), null, plot);
        // Moving 40 to the left, from 300 to 260, widens the panel from 200 to 240.
        assertEquals(240, chart.getChartModel().getPanelWidth());
        assertFalse(chart.getPlotLayout().getZoomPlot().isFixedColor());

        // From 240, moving 400 to the left would give 640, which is capped at 500.
        assertEquals(500, drag(plot, 400, 0));
        // From 500, moving 496 to the right leaves 4. That is under 5, so the panel collapses to
        // 0.
        assertEquals(0, drag(plot, 100, 596));
    }

    @Test
    public void aPressOffTheChartsPlotsStartsNoDrag() {
        chart.setPlot(plot);
        chart.getChartModel().setPanelWidth(100);
        tool.updateFromMouse(at(50), null, plot);
        ChartPlot3 foreign = ChartPlot3.create(new ChartContext2(), null, new org.jfree.chart.axis.NumberAxis("other"), null, "other");
        tool.updateFromMouse(at(300), null, foreign);
        assertEquals(50, chart.getPlotLayout().getZoomPlot().getLineWidth());
        tool.resizeRange(at(40), null, foreign);
        // The press at 50 still holds: releasing at 40 widens 100 by 10 to 110.
        assertEquals(110, chart.getChartModel().getPanelWidth());
    }
}

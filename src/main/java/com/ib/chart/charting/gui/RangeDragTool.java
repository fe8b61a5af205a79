/*
 * Resizes a panel whose width is kept in the chart model by dragging with the mouse. A press
 * records the start x and sets the zoom plot's fixed-color flag. A drag moves the zoom plot's line
 * width to the mouse x. In mode 0, a release turns the drag distance into a new panel width,
 * clears the flag and refreshes the layout. Press and drag act only where canDragAt allows.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ChartPlot2;
import com.ib.chart.charting.plot.ChartPlot3;
import com.ib.chart.charting.plot.ChartPlotColorSettings;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

public class RangeDragTool extends PlotItem {
    private final ChartContext2 chart;
    /**
     * Set only by updateFromMouse in mode 0; resizeRange measures the drag from it.
     */
    private int dragStartX;

    public RangeDragTool(ChartContext2 chart, ChartPlot2 plot) {
        super(plot);
        this.chart = chart;
    }

    public void endDrag() {
        this.getZoomPlot().setFixedColor(false);
    }

    public Cursor getCursor() {
        return CursorTypes.RESIZE_CURSOR;
    }

    public void updateDrag(MouseEvent event, Rectangle2D area, ChartPlot3 plot) {
        if (ChartCustomizePanel.fallbackMode != 0 || this.canDragAt(plot)) {
            ChartPlotColorSettings zoomPlot = this.getZoomPlot();
            zoomPlot.setLineWidth(event.getX());
        }
    }

    public void resizeRange(MouseEvent event, Rectangle2D area, ChartPlot3 plot) {
        // Dragging left widens the panel, and the result is capped at 500. For example, a width of
        // 200, a start at x 300 and a release at x 260 give 240.
        int delta = this.dragStartX - event.getX();
        int width = delta + this.chart.getChartModel().getPanelWidth();
        int clampedWidth = Math.min(width, 500);
        if (ChartCustomizePanel.fallbackMode == 0) {
            // very narrow widths collapse the panel completely
            if (clampedWidth < 5) {
                // For example, a width of 42 with a start at x 300 and a release at x 340 gives 2,
                // which becomes 0.
                clampedWidth = 0;
            }

            this.chart.getChartModel().setPanelWidth(clampedWidth);
            this.getZoomPlot().setFixedColor(false);
            this.chart.refreshLayout();
        }
    }

    @Override
    public void updateFromMouse(MouseEvent event, Rectangle2D area, ChartPlot3 plot) {
        if (plot != null) {
            if (ChartCustomizePanel.fallbackMode == 0) {
                if (!this.canDragAt(plot)) {
                    return;
                }
                this.dragStartX = event.getX();
                this.getZoomPlot().setLineWidth(event.getX());
            }
            this.getZoomPlot().setFixedColor(true);
        }

    }

    private boolean canDragAt(ChartPlot3 plot) {
        // In mode 0 a null plot also counts as draggable, so a drag that leaves every plot keeps
        // updating.
        boolean contained = this.chart.getPlotLayout().contains(plot);
        return ChartCustomizePanel.fallbackMode != 0 ? contained : contained || plot == null;
    }

    private ChartPlotColorSettings getZoomPlot() {
        return this.chart.getPlotLayout().getZoomPlot();
    }
}

/*
 * Range-zoom tool for a chart plot. A press places a pair of vertical axis markers and stores the
 * x, dragging moves the end marker, and the release zooms the chart context to the range between
 * the stored x and the release x. It tells the ZoomStateListener that zooming starts over on each
 * press and that a zoom was applied on release, and disables reset when created.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ChartPlot2;
import com.ib.chart.charting.plot.ChartPlot3;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsMarkerDirection;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

public class ChartTool extends PlotItem {
    private final ZoomStateListener controller;
    private final ChartContext2 chartContext;

    /**
     * Start and end of the dragged range, coloured with the chart style's marker colour in the
     * constructor.
     */
    private final TwsAxisMarker startMarker = new TwsAxisMarker(null, 0, TwsMarkerDirection.VERTICAL);
    private final TwsAxisMarker endMarker = new TwsAxisMarker(null, 0, TwsMarkerDirection.VERTICAL);
    /**
     * The x of the press, the fixed end of the zoom range.
     */
    private double lastX;

    public ChartTool(ChartPlot2 plot, ChartContext2 ctx, ZoomStateListener controller) {
        super(plot);
        this.chartContext = ctx;
        this.controller = controller;
        this.startMarker.setColor(this.chartContext.getStyle().getMarkerColor());
        this.endMarker.setColor(this.chartContext.getStyle().getMarkerColor());;
        this.controller.setResetEnabled(false);
    }

    public void clearMarkers() {
        getPlot().removeAxisMarkerPair(this.startMarker, this.endMarker);
    }

    /**
     * Under fallbackMode 0 the release is ignored unless the plot area contains the panel;
     * otherwise the markers are removed, the listener learns of the zoom, and zoomRange gets the
     * press x and the release x, for example 120 and 340. With a non-zero fallbackMode, zoomRange
     * is called directly and the markers stay.
     */
    public void finishDrag(MouseEvent e, Rectangle2D area, ChartPlot3 panel) {
        ChartContext2 ctx = this.chartContext;
        if (ChartCustomizePanel.fallbackMode == 0) {
            if (!ctx.getPlotArea().contains(panel)) {
                return;
            }
            getPlot().removeAxisMarkerPair(this.startMarker, this.endMarker);
            this.controller.setZoomed(true);
            ctx = this.chartContext;
        }
        ctx.zoomRange(this.lastX, e.getX(), area);
    }

    public Cursor getCursor() {
        return CursorTypes.ZOOM;
    }

    public void moveEndMarker(MouseEvent e, Rectangle2D area, ChartPlot3 panel) {
        getPlot().addMarkerAt(e.getX(), e.getY(), area, panel, this.endMarker);
    }

    @Override
    public void updateFromMouse(MouseEvent e, Rectangle2D area, ChartPlot3 panel) {
        // A new press clears the zoomed state and places both markers at this point.
        int x = e.getX();
        int y = e.getY();
        this.lastX = x;
        this.controller.setZoomed(false);
        getPlot().addAxisMarkerPair(x, y, area, this.startMarker, this.endMarker);
    }

    @Override
    public void updateDrag(MouseEvent e, Rectangle2D area, ChartPlot3 panel) {
        moveEndMarker(e, area, panel);
    }

    /**
     * Resizing the range ends the drag in the same way as finishDrag.
     */
    @Override
    public void resizeRange(MouseEvent e, Rectangle2D area, ChartPlot3 panel) {
        finishDrag(e, area, panel);
    }

    @Override
    public ActionTag getTag() {
        return ActionTags.RANGE_ZOOM;
    }
}

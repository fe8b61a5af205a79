package com.ib.chart.charting.gui;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.plot.ChartPlot2;
import com.ib.chart.charting.plot.ChartPlot3;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * A drag of something on a plot (an order, a marker, an annotation): press, drag and release go
 * to onPress, onDrag and onRelease; a gesture ended early is cancelled. While it runs the tool
 * keeps the events to itself.
 */
public abstract class PlotTool implements ToolHandler {
    /**
     * The plot the tool was made for; every convert helper goes through its model.
     */
    private final ChartPlot2 plot;

    protected PlotTool(ChartPlot2 plot) {
        this.plot = plot;
    }

    /** The plot the drag acts on. */
    protected ChartPlot2 getContext() {
        return plot;
    }

    /**
     * Set by subclasses on press; null until then.
     */
    private ChartPlot3 currentPlot;
    private int offsetX;
    private int offsetY;

    /** The plot the drag started on. */
    protected ChartPlot3 getCurrentPlot() {
        return currentPlot;
    }

    protected void setPlot(ChartPlot3 plot) {
        this.currentPlot = plot;
    }

    /** How far the mouse was from the dragged point when the drag began, in pixels. */
    protected int getOffsetX() {
        return offsetX;
    }

    protected void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    protected int getOffsetY() {
        return offsetY;
    }

    protected void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    /** The data point of the mouse on the plot, or where the line from (x, y) to it leaves the plot. */
    protected java.awt.geom.Point2D getDataPoint(ChartPlot3 plot, int x, int y, MouseEvent e) {
        return PlotItem.toDataPoint(plot, x, y, e);
    }

    /** The time at the pixel of the plot area. */
    protected double convertX(int pixel, Rectangle2D area, ChartPlot3 plot) {
        // Always uses the model of the plot given at construction; the plot argument is only
        // passed on to that model.
        return this.plot.getModel().xToDomain(pixel, area, plot);
    }

    /** The price at the pixel of the plot area. */
    protected double convertY(int pixel, Rectangle2D area, ChartPlot3 plot) {
        return this.plot.getModel().yToRange(pixel, area, plot);
    }

    /** The pixel of the plot area at the time. */
    protected double convertX(double value, Rectangle2D area, ChartPlot3 plot) {
        return this.plot.getModel().domainToX(value, area, plot);
    }

    /** The pixel of the plot area at the price. */
    protected double convertY(double value, Rectangle2D area, ChartPlot3 plot) {
        return this.plot.getModel().rangeToY(value, area, plot);
    }

    /**
     * Empty by default: a tool that needs the press point overrides it.
     */
    public void onPress(MouseEvent ev, Rectangle2D rt, ChartPlot3 plot) {
    }

    public abstract void onDrag(MouseEvent ev, Rectangle2D rt, ChartPlot3 plot);

    public abstract void onRelease(MouseEvent ev, Rectangle2D rt, ChartPlot3 plot);

    public abstract void cancel();

    /** True when no other tool may act until this one is done. */
    public boolean isModal() {
        return false;
    }

    public ActionTag getTag() {
        return ActionTags.NONE;
    }

    /**
     * The ToolHandler steps map one to one: press to onPress, drag to onDrag, release to
     * onRelease, end to cancel.
     */
    public void updateFromMouse(MouseEvent event, Rectangle2D area, ChartPlot3 plot) {
        onPress(event, area, plot);
    }

    public void updateDrag(MouseEvent event, Rectangle2D area, ChartPlot3 plot) {
        onDrag(event, area, plot);
    }

    /**
     * The release ends the drag, the same as mouseReleased.
     */
    public void resizeRange(MouseEvent event, Rectangle2D area, ChartPlot3 plot) {
        onRelease(event, area, plot);
    }

    /** The mouse was released: the drag ends there. */
    public void mouseReleased(MouseEvent event, Rectangle2D area, ChartPlot3 plot) {
        onRelease(event, area, plot);
    }

    public void endDrag() {
        cancel();
    }

    /**
     * Always true, so a running drag never reaches the panel's own handling.
     */
    public boolean isConsuming() {
        return true;
    }
}

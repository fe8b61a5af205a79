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
    private final ChartPlot2 plot;

    protected PlotTool(ChartPlot2 plot) {
        this.plot = plot;
    }

    /** The plot the drag acts on. */
    protected ChartPlot2 getContext() {
        return plot;
    }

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

    public void updateFromMouse(MouseEvent event, Rectangle2D area, ChartPlot3 plot) {
        onPress(event, area, plot);
    }

    public void updateDrag(MouseEvent event, Rectangle2D area, ChartPlot3 plot) {
        onDrag(event, area, plot);
    }

    public void resizeRange(MouseEvent event, Rectangle2D area, ChartPlot3 plot) {
        onRelease(event, area, plot);
    }

    public void endDrag() {
        cancel();
    }

    public boolean isConsuming() {
        return true;
    }
}

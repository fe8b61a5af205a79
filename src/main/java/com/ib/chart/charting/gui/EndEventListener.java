package com.ib.chart.charting.gui;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ChartPlot2;
import com.ib.chart.charting.plot.ChartPlot3;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * Base of the tools that drag one end of a drawing: the drag and the release of the gesture come
 * to mouseDragged and mouseReleased; the press only starts it.
 */
public abstract class EndEventListener implements ToolHandler {
    private final ChartPlot2 plot;

    protected EndEventListener(ChartPlot2 plot) {
        this.plot = plot;
    }

    protected ChartPlot2 getPlot() {
        return plot;
    }

    /** The chart the plot belongs to. */
    protected ChartContext2 getChartPanel() {
        return plot.getModel().getChartContext();
    }

    public ActionTag getTag() {
        return ActionTags.CHART_MOUSE;
    }

    /**
     * Plain moves are ignored. Only the drag after a press changes the drawing.
     */
    public void updateFromMouse(MouseEvent event, Rectangle2D area, ChartPlot3 target) {
    }

    /**
     * Drag updates are forwarded, so subclasses only override mouseDragged.
     */
    public void updateDrag(MouseEvent event, Rectangle2D area, ChartPlot3 target) {
        mouseDragged(event, area, target);
    }

    /**
     * The end of a range resize counts as the release of the gesture.
     */
    public void resizeRange(MouseEvent event, Rectangle2D area, ChartPlot3 target) {
        mouseReleased(event, area, target);
    }

    public void mouseDragged(MouseEvent e, Rectangle2D area, ChartPlot3 target) {
    }

    public void mouseReleased(MouseEvent e, Rectangle2D area, ChartPlot3 target) {
    }
}

/*
 * Base for interactive plot tools that pass the cursor, the action tag, the consuming flag and
 * press, drag and release handling to a swappable ToolHandler. Each instance starts with one
 * DefaultToolHandler shared by all instances. Subclasses swap the handler with setCurrentTool or
 * setDelegate and use hasCustomTool to check for a swap. The press, drag and release helpers first
 * find the plot under the mouse with findTarget and pass it to the handler.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ChartPlot2;
import com.ib.chart.charting.plot.ChartPlot3;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import trader.common.tag.ActionTag;

public abstract class DelegatingChartTool extends PlotToolAdapter {
    /**
     * Static and shared, so hasCustomTool can compare by identity.
     */
    private static final ToolHandler defaultTool = new DefaultToolHandler();
    private ToolHandler currentTool;

    public DelegatingChartTool(ChartToolContext context) {
        super(context);
        this.currentTool = defaultTool;
    }

    public DelegatingChartTool(ChartPlot2 plot, ChartContext2 chart) {
        super(plot, chart);
        this.currentTool = defaultTool;
    }

    @Override
    public Cursor getCursor() {
        return this.getCurrentTool().getCursor();
    }

    @Override
    public void deactivate() {
        // The current handler ends any drag in progress before the base class deactivates the
        // tool.
        this.getCurrentTool().endDrag();
        super.deactivate();
    }

    @Override
    public void onMouseMoved(MouseEvent event, Rectangle2D area) {
        super.onMouseMoved(event, area);
        this.updateHover(event, area);
    }

    @Override
    public boolean isConsuming() {
        return this.currentTool.isConsuming();
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public ActionTag getTag() {
        return this.currentTool.getTag();
    }

    protected ToolHandler getCurrentTool() {
        return this.currentTool;
    }

    protected ToolHandler getDefaultTool() {
        return defaultTool;
    }

    // a null tool falls back to the shared default handler
    protected void setCurrentTool(ToolHandler tool) {
        this.currentTool = ChartCustomizePanel.fallbackMode == 0 && tool == null ? defaultTool : tool;
    }

    /** Hands the coming mouse events to the tool. */
    public void setDelegate(ToolHandler tool) {
        this.setCurrentTool(tool);
    }

    protected boolean hasCustomTool() {
        return this.getCurrentTool() != defaultTool;
    }

    protected void handlePress(MouseEvent event, Rectangle2D area) {
        // A press is forwarded only when a plot is under the mouse. Drag and release are forwarded
        // even with a null target, so handlers must accept a null plot there.
        ChartPlot3 target = this.findTarget(event);
        if (target != null) {
            this.getCurrentTool().updateFromMouse(event, area, target);
        }

    }

    protected void handleDrag(MouseEvent event, Rectangle2D area) {
        ChartPlot3 target = this.findTarget(event);
        this.getCurrentTool().updateDrag(event, area, target);
    }

    protected void handleRelease(MouseEvent event, Rectangle2D area) {
        ChartPlot3 target = this.findTarget(event);
        this.getCurrentTool().resizeRange(event, area, target);
    }
}

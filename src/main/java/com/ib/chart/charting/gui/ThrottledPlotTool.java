/*
 * Passes chart clicks to the chart panel's handleClick with the click's x position, the plot
 * bounds, the target found for the event and the hotkey selection of its source, dropping clicks
 * that come too soon. Each click, handled or dropped, pushes the block time to one second after
 * itself. The cursor shows whether the chart state reports an active tool.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ChartPlot2;

import pelbetec.HotkeyAction;
import pelbetec.selection.HotkeySelection;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * Инструмент графика, пропускающий щелчки, пришедшие менее чем через секунду после предыдущего.
 */
public class ThrottledPlotTool extends ChartTool2 {
    private static final int THROTTLE_MS = 1000;
    /**
     * End time of the current blocking window, in milliseconds since the epoch; zero at first, so
     * the first click always passes.
     */
    private long lastEventTime;

    /**
     * Конструктор.
     *
     * @param chartPlot  график
     * @param chartPanel панель графика
     */
    public ThrottledPlotTool(ChartPlot2 chartPlot, ChartContext2 chartPanel) {
        super(chartPlot, chartPanel);
    }

    @Override
    public Cursor getCursor() {
        return (getChartPanel().getState().isToolActive()) ? CursorTypes.ACTIVE_CURSOR : CursorTypes.DEFAULT_CURSOR;
    }

    @Override
    public void mouseClicked(MouseEvent e, Rectangle2D panelBounds) {
        long now = System.currentTimeMillis();

        // A click is handled only when it comes strictly after the block ends. Example: a click at
        // 0 sets 1000, a click at 900 is dropped and sets 1900, and a click at 1500 is dropped
        // too.
        if (lastEventTime < now) {
            int x = e.getX();
            HotkeySelection hotkey = HotkeyAction.getSelection(e.getSource());
            getChartPanel().handleClick(x, panelBounds, findTarget(e), hotkey);
        }

        // Set on dropped clicks as well, so a steady series of clicks less than a second apart is
        // all dropped after the first.
        lastEventTime = now + THROTTLE_MS;
    }

    @Override
    public ActionTag getTag() {
        return ActionTags.PLOT_CLICK;
    }

    public boolean isAvailable() {
        return true;
    }
}

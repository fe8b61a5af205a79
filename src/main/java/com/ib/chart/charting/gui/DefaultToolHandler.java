package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.plot.ChartPlot3;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * The handler of a chart tool while no gesture runs: the default cursor, and presses do nothing.
 */
class DefaultToolHandler implements ToolHandler {

    public Cursor getCursor() {
        return CursorTypes.DEFAULT;
    }

    public ActionTag getTag() {
        return ActionTags.NONE;
    }

    /**
     * Mouse updates are ignored, so while idle the handler never changes its cursor or tag.
     */
    public void updateFromMouse(MouseEvent event, Rectangle2D area, ChartPlot3 plot) {
    }
}

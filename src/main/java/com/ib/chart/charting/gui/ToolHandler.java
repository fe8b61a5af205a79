package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.plot.ChartPlot3;

import trader.common.tag.ActionTag;

/**
 * One gesture a chart tool delegates to: it starts on a press, follows the drag and ends on the
 * release; each event comes with the data area and the plot under the mouse (null for none).
 */
public interface ToolHandler {

    Cursor getCursor();

    ActionTag getTag();

    /** The press that starts the gesture. */
    void updateFromMouse(MouseEvent event, Rectangle2D area, ChartPlot3 plot);

    /** A gesture that only acts on the press ignores the drag. */
    default void updateDrag(MouseEvent event, Rectangle2D area, ChartPlot3 plot) {
    }

    /** The release that ends the gesture. */
    default void resizeRange(MouseEvent event, Rectangle2D area, ChartPlot3 plot) {
    }

    /** Ends a gesture in progress without applying it. */
    default void endDrag() {
    }

    /** True while the gesture keeps the events from the panel's own handling. */
    default boolean isConsuming() {
        // False by default, so the panel still handles the events; PlotTool returns true.
        return false;
    }
}

package com.ib.chart.charting.gui;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

/**
 * The mouse controller's state while a drag started by the controller itself runs: start hands
 * the press to the gesture at once, the rest goes as in StateContextTool.
 */
class DragToolHandler extends StateContextTool {

    DragToolHandler(ChartMouseController owner) {
        super(owner);
    }

    /** Starts the gesture with the press that began the drag. */
    void start(ToolHandler tool, MouseEvent e, Rectangle2D area) {
        // The delegate is set first so that handlePress reaches the new gesture rather than the
        // previous one.
        setDelegate(tool);
        handlePress(e, area);
    }
}

package com.ib.chart.charting.gui;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

/**
 * The mouse controller's state while a gesture picked on a click runs: the click starts the
 * gesture of the delegate, the drag follows it, and the release ends it and hands the mouse back
 * to the controller's default handler.
 */
class StateContextTool extends DelegatingChartTool {
    private final ChartMouseController owner;

    StateContextTool(ChartMouseController owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e, Rectangle2D area) {
        // In this state a click, not a press, starts the delegate's gesture.
        handlePress(e, area);
    }

    @Override
    public void mouseDragged(MouseEvent e, Rectangle2D area) {
        // The base drag handling runs before the delegate follows the drag.
        super.mouseDragged(e, area);
        handleDrag(e, area);
    }

    @Override
    public void mouseReleased(MouseEvent e, Rectangle2D area) {
        handleRelease(e, area);
        // The delegate is dropped before the reset so the next event goes to the controller's
        // default handler.
        setDelegate(null);
        owner.reset();
        updateOwner();
    }
}

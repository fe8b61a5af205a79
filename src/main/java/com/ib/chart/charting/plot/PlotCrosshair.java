package com.ib.chart.charting.plot;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

/**
 * The crosshair of a chart's plots: the point of the mouse over the data area, or none.
 */
public class PlotCrosshair {
    private Point point;
    private Rectangle2D area;

    /** Takes the crosshair off the plots. */
    public void clear() {
        point = null;
        area = null;
    }

    /** Puts the crosshair at the mouse, when it lies inside the data area. */
    public void update(int x, int y, Rectangle2D dataArea) {
        // The area is kept even when the mouse lies outside it.
        area = dataArea;
        // A null area or a point outside it leaves no crosshair point.
        point = dataArea != null && dataArea.contains(x, y) ? new Point(x, y) : null;
    }
}

package com.ib.chart.charting.quote;

import java.awt.geom.Rectangle2D;

/**
 * A zone of a plot that shows a quote, hit by the mouse inside its bounds.
 */
public class QuoteZone {
    private final Rectangle2D bounds;

    public QuoteZone(Rectangle2D bounds) {
        this.bounds = bounds;
    }

    public boolean contains(int x, int y) {
        // A zone with null bounds never contains a point.
        return bounds != null && bounds.contains(x, y);
    }
}

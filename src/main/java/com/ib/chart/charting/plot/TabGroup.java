/*
 * Fills the current clip bounds with the plot's background paint, covering only the area being
 * painted. With no clip set or no background paint it returns without painting, and earlier
 * content stays.
 */
package com.ib.chart.charting.plot;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * The backdrop of a chart drawn as a tab of a tab group: the plot's background over the area
 * being painted, so the tab shows no remains of the chart drawn before it.
 */
final class TabGroup {

    private TabGroup() {
    }

    static void fillBackdrop(Graphics2D g2, MainPlot plot) {
        Rectangle area = g2.getClipBounds();
        if (area == null || plot.getBackgroundPaint() == null) {
            return;
        }
        g2.setPaint(plot.getBackgroundPaint());
        g2.fill(area);
    }
}

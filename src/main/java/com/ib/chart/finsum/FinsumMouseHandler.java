package com.ib.chart.finsum;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Rectangle2D;

/**
 * While the mouse is over the plot's data area, the tooltip shows the values of the date under
 * it; elsewhere the tooltip is hidden.
 */
class FinsumMouseHandler extends MouseMotionAdapter {

    final FinsumChartOverlay overlay;
    final FinancialsChart owner;

    FinsumMouseHandler(FinsumChartOverlay overlay, FinancialsChart owner) {
        this.overlay = overlay;
        this.owner = owner;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        Rectangle2D area = owner.dataArea;
        // Outside the data area, or before the chart has a plot and data area, the tooltip is
        // hidden.
        if (area == null || owner.plot == null || !area.contains(e.getX(), e.getY())) {
            FinsumChartOverlay.hideTooltip(overlay);
            return;
        }
        // The domain value at the mouse's x is truncated toward zero to a long.
        double value = owner.domainAxis.java2DToValue(e.getX(), area, owner.plot.getDomainAxisEdge());
        FinsumChartOverlay.showTooltipAt(overlay, (long) value);
    }
}

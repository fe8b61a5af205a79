/*
 * Copies crosshair settings from a ChartPlot onto a ChartPlot3. The range crosshair follows the
 * visible setting and the domain crosshair follows the locked setting. A crosshair that is turned
 * off has its value parked at Double.MAX_VALUE.
 */
package com.ib.chart.charting.plot;

class CrosshairVisibilityOp implements PlotOperation {
    final ChartPlot settings;

    CrosshairVisibilityOp(ChartPlot settings) {
        this.settings = settings;
    }

    public void apply(ChartPlot3 plot) {
        boolean flag = ChartPlot3.flag;
        plot.setRangeCrosshairVisible(ChartPlot.accessCrosshairVisible(this.settings));
        boolean visible = ChartPlot.accessCrosshairVisible(this.settings);
        ChartPlot3 target;
        if (!flag) {
            if (!visible) {
                // Passing false suppresses the PlotChangeEvent that JFreeChart would otherwise
                // send for this change.
                plot.setRangeCrosshairValue(Double.MAX_VALUE, false);
            }
            target = plot;
            if (flag) {
                target.setDomainCrosshairValue(Double.MAX_VALUE, false);
                return;
            }
            target.setDomainCrosshairVisible(ChartPlot.accessCrosshairLocked(this.settings));
            visible = ChartPlot.accessCrosshairLocked(this.settings);
        }
        // At this point visible holds the locked setting, so an unlocked domain crosshair has its
        // value parked the same way.
        if (visible) {
            return;
        }
        target = plot;
        target.setDomainCrosshairValue(Double.MAX_VALUE, false);
    }
}

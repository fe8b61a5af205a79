/*
 * Lays out the range axes of each plot it is applied to. On the split target plot, axis 0 goes to
 * the left or bottom and axis 1 to the right or top. Otherwise a mirrored layout puts axis 0 on
 * the right and installs the same axis as axis 1 on the left. With neither option, the plot's
 * range axes are reduced to axis 0, which is then placed right or left according to rightSide.
 */
package com.ib.chart.charting.plot;

import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.ValueAxis;

class RangeAxisLayoutOp implements PlotOperation {
    final boolean splitForTarget;
    final ChartPlot3 target;
    final boolean mirrored;
    final boolean rightSide;
    final MainPlot owner;

    RangeAxisLayoutOp(MainPlot owner, boolean splitForTarget, ChartPlot3 target, boolean mirrored, boolean rightSide) {
        this.owner = owner;
        this.splitForTarget = splitForTarget;
        this.target = target;
        this.mirrored = mirrored;
        this.rightSide = rightSide;
    }

    public void apply(ChartPlot3 plot) {
        boolean flag = ChartPlot3.flag;
        ChartPlot3 chartPlot3 = plot;
        if (!flag && this.splitForTarget && chartPlot3 == this.target) {
            // Every location and axis call passes false, so no PlotChangeEvent is fired per
            // change.
            plot.setRangeAxisLocation(0, AxisLocation.BOTTOM_OR_LEFT, false);
            plot.setRangeAxisLocation(1, AxisLocation.TOP_OR_RIGHT, false);
            if (!flag) {
                return;
            }
        }
        // Captured before clearRangeAxes so that the primary axis survives the reset and can be
        // reinstalled as axis 0.
        ValueAxis rangeAxis = plot.getRangeAxis(0);
        if (!flag) {
            if (this.mirrored) {
                plot.setRangeAxisLocation(0, AxisLocation.TOP_OR_RIGHT, false);
                plot.setRangeAxisLocation(1, AxisLocation.BOTTOM_OR_LEFT, false);
                // The same ValueAxis object serves both indices, so both sides show one shared
                // range.
                plot.setRangeAxis(1, rangeAxis, false);
                if (!flag) {
                    return;
                }
            }
            plot.clearRangeAxes();
            plot.setRangeAxis(0, rangeAxis, false);
        }
        plot.setRangeAxisLocation(0, this.rightSide ? AxisLocation.TOP_OR_RIGHT : AxisLocation.BOTTOM_OR_LEFT, false);
    }
}

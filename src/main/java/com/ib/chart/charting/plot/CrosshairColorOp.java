package com.ib.chart.charting.plot;

import java.awt.Color;

/**
 * Shows a plot's crosshair in the chart's text colour, or hides it: all plots follow the crosshair
 * setting, and the volume plot shows it only when the light crosshair is off.
 */
class CrosshairColorOp implements PlotOperation {
    final ChartPlot owner;
    private final boolean visible;
    private final boolean volume;
    private final Color color;

    CrosshairColorOp(ChartPlot owner, boolean visible, boolean volume, Color color) {
        this.owner = owner;
        this.visible = visible;
        this.volume = volume;
        this.color = color;
    }

    public void apply(ChartPlot3 plot) {
        // The volume plot shows crosshairs only when visible and volume are both true; every other
        // plot follows visible alone.
        boolean shown = visible && (plot != owner.getVolumePlot() || volume);
        plot.setDomainCrosshairVisible(shown);
        plot.setRangeCrosshairVisible(shown);
        // A null colour leaves the current crosshair paints as they are.
        if (color != null) {
            plot.setDomainCrosshairPaint(color);
            plot.setRangeCrosshairPaint(color);
        }
    }
}

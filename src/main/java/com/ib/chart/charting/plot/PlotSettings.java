package com.ib.chart.charting.plot;

/**
 * Display settings of one plot of a chart: whether its markers are drawn without their labels.
 */
public class PlotSettings {

    /**
     * False by default: labels are drawn until hidden.
     */
    private boolean hideLabel;

    public boolean isHideLabel() {
        return hideLabel;
    }

    public void setHideLabel(boolean hideLabel) {
        this.hideLabel = hideLabel;
    }
}

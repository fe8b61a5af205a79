package com.ib.chart.charting.plot;

import cybezo.settings.ChartColorMgr;

/**
 * How the divider of a chart's side panel is drawn: in the highlight colour while it is dragged,
 * at the x it is dragged to.
 */
public class ChartPlotColorSettings extends PlotColorSettings {

    public ChartPlotColorSettings(ChartColorMgr colorMgr) {
        super(colorMgr, null);
    }
}

package com.ib.chart.charting;

import java.awt.Color;

import cybezo.settings.AdjustableChartColor;

/**
 * Gives the color a chart draws for one of its color settings, as the chart's annotations ask
 * for it.
 */
public interface ChartColorManager {

    /** The color drawn for a color setting; null for no setting. */
    Color getColor(AdjustableChartColor color);
}

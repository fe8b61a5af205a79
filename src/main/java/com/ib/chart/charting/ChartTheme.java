package com.ib.chart.charting;

import java.awt.Color;

import cybezo.settings.ChartDisplayColor;

/**
 * The colors a chart is drawn in, by the role of each color.
 */
public interface ChartTheme {

    /**
     * The colour to draw the given role in.
     */
    Color getColor(ChartDisplayColor key);
}

package com.ib.chart.charting;

import java.awt.Color;

import cybezo.settings.ChartDisplayColor;

/**
 * A color scheme: gives each color role its own color; schemes override single roles.
 */
public class ChartColorResolver implements ChartTheme {

    public ChartColorResolver() {
    }

    @Override
    public Color getColor(ChartDisplayColor key) {
        // A null key gives null, so ChartContext falls back to the setting's own colour.
        return key == null ? null : key.getColor();
    }
}

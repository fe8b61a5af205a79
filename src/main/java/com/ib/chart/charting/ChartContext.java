/*
 * Turns chart color settings into the AWT colors that painters draw with. A display color is first
 * looked up in the theme, and the setting's own color is used when the theme has none or when the
 * setting is of another kind. A null theme falls back to ChartColors.DEFAULT, so theme is never
 * null.
 */
package com.ib.chart.charting;

import java.awt.Color;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartDisplayColor;

/**
 * What a chart's painters draw with: turns the chart's color settings into the colors drawn,
 * fixed color roles through the chart's theme (screen or print).
 */
public class ChartContext implements ChartColorManager {

    private final ChartTheme theme;

    public ChartContext() {
        this(ChartColors.DEFAULT);
    }

    public ChartContext(ChartTheme theme) {
        this.theme = theme == null ? ChartColors.DEFAULT : theme;
    }

    /** The color drawn for a color setting; null for no setting. */
    public Color toColor(AdjustableChartColor color) {
        if (color == null) {
            return null;
        }
        if (color instanceof ChartDisplayColor) {
            Color themed = theme.getColor((ChartDisplayColor) color);
            // When the theme gives null for a display color, the code falls through to the
            // setting's own color.
            if (themed != null) {
                return themed;
            }
        }
        return color.getColor();
    }

    public Color getColor(AdjustableChartColor color) {
        return toColor(color);
    }
}

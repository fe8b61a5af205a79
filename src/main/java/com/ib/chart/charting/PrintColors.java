package com.ib.chart.charting;

import java.awt.Color;

import cybezo.settings.ChartDisplayColor;
import cybezo.settings.ConstantChartColor;

/**
 * The colors of a printed chart: the screen colors on a white page.
 */
public final class PrintColors extends ChartColorResolver {

    /**
     * A single shared instance; the constructor is private.
     */
    public static final ChartTheme DEFAULT = new PrintColors();

    private PrintColors() {
    }

    @Override
    public Color getColor(ChartDisplayColor key) {
        // Only the three background roles turn white. Every other role keeps its screen palette
        // colour.
        if (key == ConstantChartColor.BACKGROUND || key == ConstantChartColor.PLOT_BACKGROUND
                || key == ConstantChartColor.PANEL_BACKGROUND) {
            return Color.WHITE;
        }
        return ChartColors.palette.getColor(key);
    }
}

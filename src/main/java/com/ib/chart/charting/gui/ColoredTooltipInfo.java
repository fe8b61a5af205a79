package com.ib.chart.charting.gui;

import com.ib.chart.settings.gui.TooltipInfo;

import cybezo.settings.AdjustableChartColor;

/**
 * The tooltip of an item drawn in a color of its own (an order, an alert line, a series): the
 * color and its name.
 */
class ColoredTooltipInfo implements TooltipInfo {
    private final AdjustableChartColor color;
    private final String text;

    ColoredTooltipInfo(ChartMouseController owner, AdjustableChartColor color, String text) {
        // The colour is kept as given, with the text shown beside it.
        this.color = color;
        this.text = text;
    }

    AdjustableChartColor getColor() {
        return color;
    }

    String getText() {
        return text;
    }
}

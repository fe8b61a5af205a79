/*
 * Number axis that, when its series source is a TimeSettings marked hidden, formats values with
 * the short or long shared number format chosen by the chart's config, and otherwise uses the
 * inherited override.
 */
package com.ib.chart.charting;

import com.ib.chart.charting.axis.ChartNumberAxis;

import solleza.freechartbridge.SeriesSource;
import solleza.settings.TimeSettings;

import java.text.NumberFormat;

import jclient.NumberFormats;

import cybezo.settings.ChartWindowConfig;

class SettingsFormatAxis extends ChartNumberAxis
{
    final ChartContext2 chart;
    final SeriesSource bridge;

    SettingsFormatAxis(ChartContext2 chart, boolean left, ChartWindowConfig windowTypeFlag, String title, SeriesSource bridge)
    {
        super( left, windowTypeFlag, title);
        this.chart = chart;
        this.bridge = bridge;
    }

    @Override
    public NumberFormat getNumberFormatOverride()
    {
        if (!ChartContext2.flowFlag && bridge instanceof TimeSettings
                && ((TimeSettings) bridge).isHidden())
        {
            // The config is read on each call, so a switch between the short and long format takes
            // effect without rebuilding the axis.
            if (chart.getModel().getConfig().isShortFormat()) return NumberFormats.SHORT_FORMAT;
            return NumberFormats.LONG_FORMAT;
        }
        return super.getNumberFormatOverride();
    }
}

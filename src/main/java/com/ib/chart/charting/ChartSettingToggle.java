/*
 * Layout entry that is enabled only while the chart's setting is not locked; applying it toggles
 * that setting on the chart and ignores the settings argument.
 */
package com.ib.chart.charting;

import belvalio.chart.TwsChartSettings;

class ChartSettingToggle extends LayoutContext
{
    final ChartContext2 chart;

    ChartSettingToggle(ChartContext2 chart, String name, String appProperty)
    {
        super( name, appProperty);
        this.chart = chart;
    }

    @Override
    public boolean isEnabledFor(TwsChartSettings settings)
    {
        return !chart.isSettingLocked();
    }

    @Override
    public void applySetting(TwsChartSettings settings)
    {
        chart.toggleSetting();
    }
}

package com.ib.chart.tabable;

import belvalio.ChartWindowContent;
import belvalio.chart.ChartWindowSetting;

/**
 * What a chart shown in a tab is made of: the saved content of its chart window.
 */
public class TabChartModel {

    private final ChartWindowContent m_content;

    public TabChartModel(ChartWindowContent content) {
        m_content = content;
    }

    public ChartWindowContent getContent() { return m_content; }

    /** The setting of the chart window the tab shows. */
    public ChartWindowSetting getSetting() {
        // A null content gives a null setting instead of failing.
        return m_content == null ? null : m_content.getSetting();
    }
}

/*
 * Watches plot changes and, once the panel has rendering info that includes plot info, copies the
 * chart and data areas into FinancialsChart and triggers its refresh timer, but only when one of
 * the two areas differs from the stored one.
 */
package com.ib.chart.finsum;

import jutils.StringUtils;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.event.PlotChangeEvent;
import org.jfree.chart.event.PlotChangeListener;

class PlotLayoutListener implements PlotChangeListener {

    final FinancialsChart chart;

    PlotLayoutListener(FinancialsChart chart) {
        this.chart = chart;
    }

    @Override
    public void plotChanged(final PlotChangeEvent event) {
        final ChartRenderingInfo chartRenderingInfo = chart.chartPanel.getChartRenderingInfo();
        if (chartRenderingInfo == null || chartRenderingInfo.getPlotInfo() == null) {
            return;
        }
        // The event is skipped only when both areas match; a change in either one stores and
        // publishes both.
        if (StringUtils.sameBounds(chart.chartArea, chartRenderingInfo.getChartArea())
                && StringUtils.sameBounds(chart.dataArea, chartRenderingInfo.getPlotInfo().getDataArea())) {
            // Layout is not changed -> ignore event
            return;
        }
        chart.dataArea = chartRenderingInfo.getPlotInfo().getDataArea();
        chart.chartArea = chartRenderingInfo.getChartArea();
        chart.refreshScheduler.trigger();
    }
}

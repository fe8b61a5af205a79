package com.ib.chart.charting.gui;

import java.util.List;

import com.ib.chart.ChartWindow2;

import solleza.settings.TimePeriod;

import veldaren.ComboBoxComponent;

/**
 * The bar size choice of the period chooser: the bar sizes the chart's period can be shown with.
 */
class AssetGroupedKind extends ComboBoxComponent {
    private static final long serialVersionUID = 1L;

    final TimePeriodChooserPanel owner;

    AssetGroupedKind(TimePeriodChooserPanel owner) {
        this.owner = owner;
        ChartWindow2 chart = owner.getChart();
        // Without chart data there is no period, and the choice stays empty.
        TimePeriod period = owner.getChartData() == null ? null : owner.getChartData().getPeriod();
        if (chart != null && period != null) {
            // The list is read once, here; a later period change does not refill it.
            List intervals = chart.getIntervals(period, !owner.isExtended());
            setItems(intervals);
        }
    }
}

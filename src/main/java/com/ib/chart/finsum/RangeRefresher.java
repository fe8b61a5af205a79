/*
 * Timer task that hands the chart's data area, chart area and tick positions to the model's layout
 * listener, and does nothing while both areas are still unset.
 */
package com.ib.chart.finsum;

class RangeRefresher implements Runnable {

    final FinancialsChart chart;

    RangeRefresher(FinancialsChart chart) {
        this.chart = chart;
    }

    @Override
    public void run() {
        if (chart.dataArea == null && chart.chartArea == null) {
            return;
        }
        chart.financials.getLayoutListener().setLayout(chart.dataArea, chart.chartArea, chart.tickPositions);
    }
}

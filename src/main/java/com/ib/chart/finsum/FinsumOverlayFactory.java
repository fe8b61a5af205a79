package com.ib.chart.finsum;

import java.util.EventObject;

import feature.company.fundamentals.logic.PeriodEvent;

import veldaren.wintab.WintabListener;

/**
 * Hands the period events of the financial summary model on to the chart.
 */
class FinsumOverlayFactory implements WintabListener {
    private final FinancialsChart chart;

    FinsumOverlayFactory(FinancialsChart chart) {
        this.chart = chart;
    }

    @Override
    public void modelChanged(EventObject event) {
        // Other events of the model are ignored; only a PeriodEvent reaches the chart.
        if (event instanceof PeriodEvent) {
            chart.handleEvent((PeriodEvent) event);
        }
    }
}

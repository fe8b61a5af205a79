package com.ib.chart.charting.axis;

import org.jfree.data.DomainInfo;

import com.ib.chart.charting.ChartContext2;

/**
 * A scaler that leaves the axis as it is.
 */
class NullAxisScaler extends BaseAxisScaler {

    NullAxisScaler(ChartDomainAxis axis, DomainInfo domainInfo, ChartContext2 context) {
        super(axis, domainInfo, context);
    }

    /**
     * Both methods do nothing, so the axis keeps its range and auto-range state.
     */
    @Override
    public void update() {
    }

    @Override
    public void resetAutoRange() {
    }
}

package com.ib.chart.finsum;

import org.jfree.data.Range;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * The dataset of the price line: its range is the padded price range of the price axis, so the
 * plot's auto range keeps the padding around the prices.
 */
class ContractFundamentalsListener extends TimeSeriesCollection {
    private static final long serialVersionUID = 1L;

    private final FinancialsChart chart;
    private final Range range;

    ContractFundamentalsListener(FinancialsChart chart, Range range) {
        this.chart = chart;
        // The range is fixed at construction; the series added later do not change it.
        this.range = range;
    }

    /**
     * The same range for either includeInterval, so the auto range keeps the padding even when the
     * prices span less.
     */
    @Override
    public Range getRangeBounds(boolean includeInterval) {
        return range;
    }

    FinancialsChart getChart() {
        return chart;
    }
}

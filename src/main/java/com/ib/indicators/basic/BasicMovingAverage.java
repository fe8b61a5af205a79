package com.ib.indicators.basic;

import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.OutputSeries;

/**
 * Base of the calculators that work over the last length bars.
 */
public abstract class BasicMovingAverage extends BasicIndicator {
    protected int length;

    /** Sets up and computes every bar over windows of length bars. */
    protected void init(OutputSeries output, DataSeries input, int length) {
        // Computes every bar right away.
        computeSeries(output, input, length);
    }

    @Override
    protected void setup(OutputSeries output, DataSeries bars, int length) {
        this.length = length;
        super.setup(output, bars, length);
    }

    public int getLength() {
        return length;
    }

    public DataSeries getInput() {
        return getBars();
    }
}

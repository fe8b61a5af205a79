package com.ib.indicators.basic;

import com.ib.support.indicator.Calculator;
import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.Helper;
import com.ib.support.indicator.IndicatorParams;
import com.ib.support.indicator.OutputSeries;

/**
 * Base of the calculators that need a window of period bars. calculate() takes the settings, then
 * computes every bar in order and writes each value at the bar's time; Helper.LIMIT marks a bar
 * without a value.
 */
public abstract class BasicIndicator implements Calculator {
    protected int period;
    private OutputSeries output;
    private DataSeries bars;

    public void calculate(IndicatorParams params, DataSeries[] in, OutputSeries[] out) {
        initialize(params, in, out);
        // initialize must run first, because computeAll reads the bars and period that setup
        // stores.
        computeAll();
    }

    /** Takes the input, the output and the "avgLength" period; subclasses read other settings. */
    public void initialize(IndicatorParams params, DataSeries[] in, OutputSeries[] out) {
        // The period is taken as read, with no default for zero or negative values.
        setup(out[0], in[0], params.getInt("avgLength"));
    }

    protected void setup(OutputSeries output, DataSeries bars, int period) {
        this.output = output;
        this.bars = bars;
        this.period = period;
        // Runs after the fields are set, so an overriding reset() sees the new input, output and
        // period.
        reset();
    }

    /** Sets up and computes every bar. */
    protected void computeSeries(OutputSeries output, DataSeries bars, int period) {
        setup(output, bars, period);
        computeAll();
    }

    /** Drops the values computed so far. */
    public void reset() {
        // reset() can run before setup, when there is no output yet.
        if (output != null) {
            output.clear();
        }
    }

    protected void computeAll() {
        for (int i = 0; i < bars.size(); i++) {
            computeBar(i);
        }
    }

    /** Computes one bar and writes its value; returns the index, or -1 when the bar has no value. */
    public int computeBar(int index) {
        double value = getValue(index);
        // Bars without a value are written too, as Helper.LIMIT.
        output.set(bars.getTime(index), value);
        return Helper.isNotLimit(value) ? index : -1;
    }

    public double getValue(int index) {
        return valueAt(index);
    }

    public boolean hasValue(int index) {
        return isValid(index);
    }

    /** The value of a bar; a calculator overrides this or getValue. */
    public double valueAt(int index) {
        return Helper.LIMIT;
    }

    /** A bar has a value once period earlier bars are there. */
    public boolean isValid(int index) {
        // With period 3, the first valid index is 3.
        return index >= period && index < bars.size();
    }

    public int getPeriod() {
        return period;
    }

    /** The number of bars before the first one with a value. */
    public int getLookbackLength() {
        return period - 1;
    }

    public DataSeries getBars() {
        return bars;
    }

    public OutputSeries getOutput() {
        return output;
    }
}

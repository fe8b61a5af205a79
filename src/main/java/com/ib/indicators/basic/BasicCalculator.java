package com.ib.indicators.basic;

import com.ib.support.indicator.Calculator;
import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.Helper;
import com.ib.support.indicator.IndicatorParams;
import com.ib.support.indicator.OutputSeries;

/**
 * Base of the calculators that have no window length. calculate() takes the settings, then
 * computes every bar in order and writes each value at the bar's time; Helper.LIMIT marks a bar
 * without a value.
 */
public abstract class BasicCalculator implements Calculator {
    private OutputSeries output;
    private DataSeries input;

    /**
     * initialize must run first, because computeAll reads the input that setup stores.
     */
    public void calculate(IndicatorParams params, DataSeries[] in, OutputSeries[] out) {
        initialize(params, in, out);
        computeAll();
    }

    public void initialize(IndicatorParams params, DataSeries[] in, OutputSeries[] out) {
        // Only the first input and the first output are used.
        setup(out[0], in[0]);
    }

    protected void setup(OutputSeries output, DataSeries input) {
        this.output = output;
        this.input = input;
        // Clears the output left by an earlier run before anything is written.
        reset();
    }

    /** Sets up and computes every bar. */
    protected void init(OutputSeries output, DataSeries input) {
        setup(output, input);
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
        for (int i = 0; i < input.size(); i++) {
            computeBar(i);
        }
    }

    /** Computes one bar and writes its value; returns the index, or -1 when the bar has no value. */
    public int computeBar(int index) {
        double value = getValue(index);
        // Bars without a value are written too, as Helper.LIMIT.
        output.set(input.getTime(index), value);
        return Helper.isNotLimit(value) ? index : -1;
    }

    public double getValue(int index) {
        return valueAt(index);
    }

    /** The value of a bar; a calculator overrides this or getValue. */
    public double valueAt(int index) {
        return Helper.LIMIT;
    }

    /**
     * With no window, every bar of the series is valid.
     */
    public boolean isValid(int index) {
        return index >= 0 && index < input.size();
    }

    public DataSeries getInput() {
        return input;
    }

    public DataSeries getBars() {
        return input;
    }

    public OutputSeries getOutput() {
        return output;
    }
}

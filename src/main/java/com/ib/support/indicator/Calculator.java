package com.ib.support.indicator;

/**
 * Computes the outputs of an indicator from its input bars. The host creates it from the
 * indicator's calculator class name.
 */
public interface Calculator {

    /**
     * Reads the bars in "in" and writes the results into "out".
     */
    void calculate(IndicatorParams params, DataSeries[] in, OutputSeries[] out);

    /** The number of earlier bars that a value needs. */
    int getLookback();
}

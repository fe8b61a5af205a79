package com.ib.support.indicator;

/**
 * One output line of an indicator: values keyed by time, read back by index in time order. A value
 * of Helper.LIMIT marks a time that has no value.
 */
public interface OutputSeries {

    /** The bar length of the chart in seconds. */
    long getInterval();

    /**
     * Setting Helper.LIMIT stores a time that has no value.
     */
    void set(long time, double value);

    void clear();

    int size();

    double getValue(int index);
}

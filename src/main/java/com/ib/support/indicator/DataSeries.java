package com.ib.support.indicator;

/**
 * The input bars of an indicator, addressed by index from the oldest bar. A missing value is
 * Helper.LIMIT.
 */
public interface DataSeries {

    int size();

    /** The number of bars; the same as size(). */
    int getCount();

    long getTime(int index);

    /**
     * Index 0 is the oldest bar. A missing value reads as Helper.LIMIT.
     */
    double getOpen(int index);

    double getHigh(int index);

    double getLow(int index);

    double getClose(int index);

    double getVolume(int index);
}

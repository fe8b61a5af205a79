package com.ib.support.indicator;

/**
 * A range of values, from its minimum to its maximum.
 */
public class ValueRange extends Range2 {

    public ValueRange(double from, double to) {
        // from is the minimum and to the maximum.
        super(from, to);
    }
}

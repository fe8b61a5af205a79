/*
 * Models a closed numeric interval whose bounds use Helper.LIMIT as the unset marker; it holds
 * values only when both bounds are set and max exceeds min.
 */
package com.ib.support.indicator;

import com.ib.support.Marker;

public class Range2 implements Marker {
    
    private double min, max;
    
    public double getMin() {
        return min;
    }
    
    public double getMax() {
        return max;
    }
    
    /**
     * Both constants use LIMIT for each bound, so neither is valid and neither contains any value.
     */
    static final public Range2 UNBOUNDED = new Range2( Helper.LIMIT, Helper.LIMIT);
    static final public Range2 UNSET = new Range2( Helper.LIMIT, Helper.LIMIT);
    
    private Range2() {
    }
    
    public Range2( double from, double to) {
        min = from;
        max = to;
    }
    
    public boolean isValid() {
        return Helper.isNotLimit( min) && Helper.isNotLimit( max) && max > min;
    }
    
    public boolean contains( double value) {
        return isValid() && value >= min && value <= max;
    }
    
    @Override
    public String toString() {
        return "(" + min + "," + max + ")";
    }
}

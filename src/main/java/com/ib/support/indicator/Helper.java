/*
 * Holds a shared sentinel for unset doubles and a null fallback to Indicator.DEFAULT.
 */
package com.ib.support.indicator;

public class Helper {
    
    static public final double LIMIT = Double.MAX_VALUE;
    
    static public boolean isNotLimit( double value) {
        return value != LIMIT;
    }
    
    static public Indicator orDefault( Indicator in) {
        return in != null ? in : Indicator.DEFAULT;
    }
}

package com.ib.support.indicator;

/**
 * The settings of a chart indicator. DEFAULT stands in where an indicator has no settings of its
 * own.
 */
public interface Indicator {
    /**
     * Shared by every indicator without settings; it holds nothing.
     */
    Indicator DEFAULT = new Indicator() { };
}

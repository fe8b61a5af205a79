package com.ib.support.indicator;

/**
 * An indicator that the host lists in its study dialog: its names, its settings panel and the
 * class that computes it.
 */
public interface IBIndicator {

    String getName();

    String getShortName();

    Indicator createSettings();

    /**
     * The host creates the Calculator from this class name.
     */
    String getCalculatorClassName();
}

package com.ib.support.indicator;

/**
 * Where an indicator graph is drawn: over the price plot or in a panel of its own; UNSET for a
 * graph that is no indicator.
 */
public enum IndicatorType {
    /**
     * Used for graphs that are no indicator.
     */
    UNSET,
    OVERLAY,
    PANEL
}

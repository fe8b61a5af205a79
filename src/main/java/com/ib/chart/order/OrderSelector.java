package com.ib.chart.order;

/**
 * Picks one chart order out of those offered to it.
 */
interface OrderSelector {

    /**
     * Each candidate is offered in turn; getBest then gives the one picked.
     */
    void offer(ChartOrder order);

    /** The order picked, or null when none qualified. */
    ChartOrder getBest();
}

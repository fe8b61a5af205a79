package jcolumn;

import torlerel.TickTag;

/**
 * A column that needs generic ticks of its own to be requested for its rows.
 */
public interface TickerProvider {
    /**
     * The generic ticks to request for each of this column's rows.
     */
    TickTag[] getTickers();
}

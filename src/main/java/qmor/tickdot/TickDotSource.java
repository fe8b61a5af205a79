package qmor.tickdot;

import jcolumn.Column;

/**
 * Gives the tick dot a table shows in a column.
 */
public interface TickDotSource {
    /**
     * Called per column; the dot returned carries location, type and state together.
     */
    TickDot getTickDotFor(Column column);
}

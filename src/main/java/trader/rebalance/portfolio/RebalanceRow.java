package trader.rebalance.portfolio;

import jclient.PositionRow;

/**
 * A row of the rebalance table: a position row, as the portfolio table that shows the table
 * takes its rows to be.
 */
public abstract class RebalanceRow extends PositionRow {
    /**
     * Only subclasses make rows; this class adds no state.
     */
    protected RebalanceRow() {
    }
}

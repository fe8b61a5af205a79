package trader.rebalance.portfolio;

import jclient.ColumnRow;

/**
 * A row of the rebalance table.
 */
public abstract class RebalanceRow extends ColumnRow {
    protected RebalanceRow() {
    }

    protected RebalanceRow(jtable.row.AbstractTableRow table) {
        super(table);
    }
}

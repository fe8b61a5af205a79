package jcolumn.optionstats;

import jcolumn.ColumnCategory;
import jcolumn.sort.SnapshotSortableTickerColumn;

/**
 * Base of the option statistics columns that show a volatility of the contract.
 */
public abstract class AbstractVolatilityColumn extends SnapshotSortableTickerColumn {

    public AbstractVolatilityColumn(int id, int helpId) {
        // Every volatility column is filed under the option statistics category.
        super(id, helpId, ColumnCategory.OPTION_STATS);
    }
}

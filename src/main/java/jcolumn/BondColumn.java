package jcolumn;

/**
 * Base of the columns that show a bond field of the row's contract.
 */
public abstract class BondColumn extends TickerColumn {

    public BondColumn(int id, int helpId) {
        // Every bond column is filed under fixed income, whatever its id.
        super(id, helpId, ColumnCategory.FIXED_INCOME);
    }
}

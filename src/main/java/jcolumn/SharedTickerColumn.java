package jcolumn;

/**
 * Base of the columns that belong to the ticker side of a page but are not market data: their
 * cells may be edited and they are shown in every mode.
 */
public abstract class SharedTickerColumn extends Column {

    public SharedTickerColumn(int id, int helpId) {
        this(id, helpId, ColumnCategory.TICKER);
    }

    public SharedTickerColumn(int id, int helpId, ColumnContext context) {
        super(id, helpId, new ColumnContextList(context));
    }
}

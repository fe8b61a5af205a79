package norveza.columns;

/**
 * A column that names the quoter of each book row: its label, and whether the quoter is a
 * market maker.
 */
public interface ColumnOwner {

    /**
     * The row comes in untyped; both methods answer for that one row.
     */
    String getLabel(Object row);

    boolean isMarketMaker(Object row);
}

package trader.common.data.table;

/**
 * One line of a two-sided table: its left and its right row.
 */
public class FormattedValueColumn {
    private final Object left;
    private final Object right;

    public FormattedValueColumn(Object left, Object right) {
        this.left = left;
        this.right = right;
    }

    public Object getSide(int side) {
        // Any side other than 0 reads as the right row, so 1, 2 and -1 all give the right one.
        return side == 0 ? left : right;
    }

    /** The row of a side (0 left, 1 right) when it is a table row; null otherwise. */
    public jclient.ColumnRow getCell(int side) {
        Object row = getSide(side);
        return row instanceof jclient.ColumnRow ? (jclient.ColumnRow) row : null;
    }
}

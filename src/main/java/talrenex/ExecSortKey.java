package talrenex;

/**
 * One key of the executions sort: a model column and its direction. Column -2 is the fallback
 * key that keeps the rows in the order they were created.
 */
public class ExecSortKey {
    /** No key: compares every row as equal and has no name. */
    public static final ExecSortKey NULL = new ExecSortKey(-1, true);

    private final int column;
    private boolean ascending;

    public ExecSortKey(int column, boolean ascending) {
        this.column = column;
        this.ascending = ascending;
    }

    public int getColumn() {
        return column;
    }

    public int getColId() {
        return column;
    }

    public boolean isAscending() {
        return ascending;
    }

    public void reverse() {
        ascending = !ascending;
    }

    public int compare(ExecRow r1, ExecRow r2) {
        // Column -1 (NULL) compares every pair as equal, in either direction.
        if (column == -1) {
            return 0;
        }
        int result;
        if (column == -2) {
            // Column -2 compares creation sequences, so older rows come first when ascending.
            result = Long.compare(r1.getSequence(), r2.getSequence());
        } else {
            Comparable v1 = r1.getSortValue(column);
            Comparable v2 = r2.getSortValue(column);
            if (v1 == null || v2 == null) {
                // A null value sorts before any other value when ascending; two nulls are equal.
                result = v1 == v2 ? 0 : v1 == null ? -1 : 1;
            } else {
                result = v1.compareTo(v2);
            }
        }
        // Descending keys negate the result.
        return ascending ? result : -result;
    }

    /** The name of the key's column; null for the empty key. */
    public String getName(ExecTableColumnCollection collection) {
        // Both -1 and -2 are negative, so neither has a name.
        if (column < 0) {
            return null;
        }
        ColumnInfo info = collection.getColumnById(column);
        return info == null ? null : info.getName();
    }

    public String getColumnName(ExecTableColumnCollection collection) {
        String name = getName(collection);
        // A key without a name shows as "None".
        return name == null ? "None" : name;
    }
}

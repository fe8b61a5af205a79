package veldaren.layout;

/**
 * Where a component stands in a {@link GridCellLayout}: its first row and column and how many of
 * each it spans.
 */
public class GridCellConstraints {
    private final int row;
    private final int column;
    private final int rowSpan;
    private final int columnSpan;

    public GridCellConstraints(int row, int column, int rowSpan, int columnSpan) {
        this.row = row;
        this.column = column;
        this.rowSpan = rowSpan;
        this.columnSpan = columnSpan;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public int getRowSpan() {
        return rowSpan;
    }

    public int getColumnSpan() {
        return columnSpan;
    }

    /**
     * Equal when all four fields match, so two components given the same cell compare equal;
     * hashCode mixes the same four fields.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GridCellConstraints)) {
            return false;
        }
        GridCellConstraints c = (GridCellConstraints) o;
        return c.row == row && c.column == column && c.rowSpan == rowSpan && c.columnSpan == columnSpan;
    }

    @Override
    public int hashCode() {
        // Folds the fields with 31: for row 1, column 2 and spans of 1, ((31 + 2) * 31 + 1) * 31 +
        // 1 = 31745.
        return ((row * 31 + column) * 31 + rowSpan) * 31 + columnSpan;
    }
}

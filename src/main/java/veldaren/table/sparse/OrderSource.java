package veldaren.table.sparse;

import java.util.List;

import jcolumn.Column;

/**
 * The model of a sparse table: rows whose cells each belong to their own column, laid out by the
 * table's column resizer.
 */
public interface OrderSource {

    /** The data the section shows now. */
    Object getData();

    /** The number of cells of the row. */
    int getCellCount(int row);

    /** The column of the cell of the row. */
    Column getCellColumn(int row, int cell);

    /** The width of the widest row, margins included. */
    int getTotalColumnWidth();

    /** The space between two cells. */
    int getColumnMargin();

    /** Tells the table that the rows and their cells changed. */
    void fireTableStructureChanged();

    /** The columns of each row and the height of each row, as the resizer laid them out. */
    void setRowLayout(List<List<Column>> columnsPerRow, List<Integer> rowHeights);

    /** Back to one row of all columns. */
    void resetRowLayout();

    void setRowHeights(List<Integer> rowHeights);

    /** What the column needs in the table; extraWidth is added to the width its text takes. */
    ColumnSize measureColumn(SparseTable table, Column column, int extraWidth);

    /** Where the columns of the table come from. */
    ColumnProvider getColumnProvider();

    /** The key of the table's column set. */
    Object getColumnSetKey();

    /** The details context the columns are shown in. */
    Object getDetailsContext();
}

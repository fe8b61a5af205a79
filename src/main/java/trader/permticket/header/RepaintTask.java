package trader.permticket.header;

import jcolumn.Column;

import veldaren.table.sparse.SparseTable;

/**
 * Posted while a column's cell is wider than the column: the table fits its columns again, so the
 * column takes the width the cell needs, and is repainted.
 */
class RepaintTask implements Runnable
{
    private final Column column;
    private final SparseTable table;

    RepaintTask(Column column, SparseTable table)
    {
        this.column = column;
        this.table = table;
    }

    public void run()
    {
        // The column may have been removed from the table since the task was posted.
        if (table.getSparseModel() != null && !table.getSparseModel().getColumns().contains(column))
            return;
        // Updating the rows fits the columns again, so the column takes the width its cell needs.
        table.updateRows();
    }
}

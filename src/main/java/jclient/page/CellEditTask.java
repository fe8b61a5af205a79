/*
 * Puts one page row's cell into edit mode: it takes model column 0, or 99 when 0 is absent, maps
 * that to a view column, maps the row to a table row, and edits only an existing, editable cell.
 */
package jclient.page;

import jclient.CustomTable;
import jclient.PageRow;
import jclient.page.PageTable;

class CellEditTask implements Runnable {

    final PageTable owner;
    final PageRow targetRow;

    CellEditTask(PageTable owner, PageRow targetRow) {
        this.owner = owner;
        this.targetRow = targetRow;
    }

    public void run() {

        int columnId = this.owner.getPageModel().getColumns().columnIndexOf( 0 );

        if (columnId == -1)
            columnId = this.owner.getPageModel().getColumns().columnIndexOf( 99);

        CustomTable table = this.owner.getTable();
        int viewColumn = table.convertColumnIndexToView( columnId );

        int position = this.owner.getRows().indexOf( this.targetRow );
        // A found row sits two table rows below its list index (index 3 gives table row 5); a row
        // not in the list maps to table row 0.
        int offset = position == -1 ? 0 : position + 2;

        if (offset >= table.getRowCount())
            return;

        if (table.isCellEditable( offset, viewColumn )) {
            table.setRowSelectionInterval( offset, offset );
            table.setColumnSelectionInterval( viewColumn, viewColumn );
            table.editCellAt( offset, viewColumn );
        }
    }
}

package feature.inline;

import jclient.ColumnRow;

import jtable.basic.TableFlags;

/**
 * Selects the row for an order once the table model has settled, then moves focus to the table.
 */
class RowSelectionTask implements Runnable {
    final ColumnRow row;
    final TableFlags table;
    final InlineFeature owner;
    RowSelectionTask(InlineFeature owner, ColumnRow row, TableFlags table) {
        this.owner = owner;
        this.row = row;
        this.table = table;
    }

    public void run() {
        int selectedRow = this.owner.getRowModel().indexOf(row);
        // Index -1 is rejected, so a row missing from the model is not selected; focus is
        // still requested.
        boolean rowIsValid = selectedRow >= 0 && selectedRow < this.table.getRowCount();
        if (rowIsValid) {
            this.table.getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
        }
        this.table.requestFocus();
    }
}

/*
 * Saves a table's single selected row and column, restores them later, and marks the table with
 * the TableSelectionIsAdjusting client property in between. A dimension is recorded as -1 unless
 * exactly one row or column is selected.
 */
package jtable.basic;

import javax.swing.JTable;

public class TableSelectionState {
   public static final String SELECTION_ADJUSTING_KEY = "TableSelectionIsAdjusting";
   private int selectedRow;
   private int selectedColumn;

   public int getSavedRow() {
      return this.selectedRow;
   }

   public void beginAdjusting() {
      // Moves the saved row forward by one, so a saved -1 becomes 0.
      ++this.selectedRow;
   }

   protected void setSavedRow(int row) {
      this.selectedRow = row;
   }

   // Remembers a single selected row and column (-1 otherwise).
   public void saveSelection(JTable table) {
      if (table == null) {
         return;
      }

      this.selectedColumn = table.getSelectedColumnCount() == 1 ? table.getSelectedColumn() : -1;
      this.selectedRow = table.getSelectedRowCount() == 1 ? table.getSelectedRow() : -1;
      table.putClientProperty("TableSelectionIsAdjusting", Boolean.TRUE);
   }

   public void restoreSelection(JTable table) {
      if (table == null) {
         return;
      }

      // Only an index still inside the table is reselected.
      if (this.selectedColumn >= 0 && this.selectedColumn < table.getColumnCount()) {
         table.setColumnSelectionInterval(this.selectedColumn, this.selectedColumn);
      }

      if (this.selectedRow < 0) {
         table.putClientProperty("TableSelectionIsAdjusting", null);
         return;
      }

      // A row beyond the current row count is skipped, but the adjusting property is still
      // cleared.
      if (this.selectedRow < table.getRowCount()) {
         table.setRowSelectionInterval(this.selectedRow, this.selectedRow);
      }

      table.putClientProperty("TableSelectionIsAdjusting", null);
   }
}

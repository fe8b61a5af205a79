package feature.company.fundamentals.ui;

import javax.swing.table.TableColumnModel;

import cybezo.financials.CompanyFinancials;

import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;

/**
 * Rows of the financial summary, one per period, with a column per financial entry of the shown
 * financials; the column model follows the columns set last.
 */
class FinancialSummaryTableModel extends ColumnedTableModel {
   private TableColumnModel columnModel;
   /**
    * Never null: it starts as INSTANCE, and setFinancials maps null back to INSTANCE.
    */
   private CompanyFinancials financials = CompanyFinancials.INSTANCE;

   FinancialSummaryTableModel(ColumnList columns) {
      super(columns);
      this.columnModel = columns.createColumnModel();
   }

   /** Replaces the columns with the given ones and builds their column model. */
   public void setColumns(ColumnList columns) {
      // When the same list is passed in, clearing it first would empty it, so it is kept as it is.
      if (columns != getColumns()) {
         getColumns().clear();
         getColumns().addAll(columns);
      }
      // The column model is rebuilt even when the list was the same object.
      this.columnModel = getColumns().createColumnModel();
   }

   public TableColumnModel getColumnModel() {
      return columnModel;
   }

   /** @return the row object shown in the cell */
   public Object getCell(int row, int col) {
      return getRowObject(row, col);
   }

   public CompanyFinancials getFinancials() {
      return financials;
   }

   public void setFinancials(CompanyFinancials financials) {
      this.financials = financials != null ? financials : CompanyFinancials.INSTANCE;
   }
}

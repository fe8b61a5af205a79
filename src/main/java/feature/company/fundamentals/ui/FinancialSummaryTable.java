package feature.company.fundamentals.ui;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import jtable.overline.OverlineDataType;

/**
 * The table below the financial summary chart; one row may carry the overline of a data type.
 */
public class FinancialSummaryTable extends JTable {
   /** The colour of the grid lines of the table and of the chart above it. */
   public static final java.awt.Color GRID_COLOR = new java.awt.Color(64, 64, 64);

   private OverlineDataType overlineDataType;
   private Object overlineRow;

   FinancialSummaryTable(TableModel model) {
      super(model);
      // GRID_COLOR is shared with the chart above, so the table and the chart grids stay matched.
      setGridColor(GRID_COLOR);
   }

   /** A row that names a renderer of its own is drawn with it. */
   @Override
   public javax.swing.table.TableCellRenderer getCellRenderer(int row, int column) {
      if (getModel() instanceof jtable.basic.ColumnedTableModel) {
         jtable.basic.ColumnedTableModel model = (jtable.basic.ColumnedTableModel) getModel();
         // The model is asked by model column, so view columns that were moved still find their
         // row object.
         int col = convertColumnIndexToModel(column);
         Object rowObject = model.getRowObject(row, col);
         if (rowObject instanceof jtable.jtsrow.BasicRow) {
            javax.swing.table.TableCellRenderer renderer =
                  ((jtable.jtsrow.BasicRow) rowObject).getCellRenderer(model, model.getColumnAt(col, row));
            // A row may give null for a column; the table's renderer for the column's class is
            // used then.
            if (renderer != null) {
               return renderer;
            }
         }
      }
      return super.getCellRenderer(row, column);
   }

   public OverlineDataType getOverlineDataType() {
      return overlineDataType;
   }

   public void setOverlineDataType(OverlineDataType overlineDataType) {
      this.overlineDataType = overlineDataType;
      // Repaints at once, so the new type shows without waiting for other changes.
      repaint();
   }

   public Object getOverlineRow() {
      return overlineRow;
   }

   /** Puts the overline of the type on the row, or takes it off. */
   public void setOverlineRow(Object row, OverlineDataType type, boolean on) {
      // The type is stored even when the overline is turned off; only the row is cleared.
      this.overlineDataType = type;
      this.overlineRow = on ? row : null;
      repaint();
   }
}

package trader.option.combo;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import jtable.basic.CellRendererModel;
import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;

/**
 * Column model of the combo leg table: one table column for each shown column of the model's
 * layout, whose cells the model fills and then customizes.
 */
public class ComboLegColumnModel extends DefaultTableColumnModel {

    public ComboLegColumnModel(final ColumnedTableModel model, final CellRendererModel cells) {
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
                    boolean hasFocus, int row, int viewCol) {
                // The value is passed as null so the default renderer draws no text of its own;
                // the cell models fill the component.
                Component comp = super.getTableCellRendererComponent(table, null, selected, hasFocus, row, viewCol);
                // Columns can be moved in the view, so both calls below get the model index.
                int col = table.convertColumnIndexToModel(viewCol);
                // Cells are configured first and the model customizes last, so the model's
                // settings win.
                cells.configureRenderer(table, comp, row, col, selected, hasFocus);
                model.customizeComponent(table, comp, row, col, false, table.isEditing());
                return comp;
            }
        };
        for (int i = 0; i < model.getColumns().size(); i++) {
            IColumn column = model.getColumns().getColumnAt(i);
            if (!column.shown()) {
                continue;
            }
            // The model index i is kept even when hidden columns are skipped, so each table column
            // points at the right model column.
            TableColumn tc = new TableColumn(i, column.getWidth());
            tc.setHeaderValue(column.getHeaderText());
            if (column.getHeaderRenderer() != null) {
                tc.setHeaderRenderer(column.getHeaderRenderer());
            }
            // One renderer is shared by all columns.
            tc.setCellRenderer(renderer);
            addColumn(tc);
        }
    }
}

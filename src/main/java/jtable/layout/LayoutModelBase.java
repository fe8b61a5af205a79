package jtable.layout;

import javax.swing.JComponent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;

/**
 * Makes one table column per shown layout column, with the layout column's header text and
 * widths; subclasses adjust the result.
 */
public class LayoutModelBase implements LayoutContext {

    @Override
    public TableColumnModel createColumnModel(JComponent table, Layout layout, LayoutContext options) {
        TableColumnModel model = new DefaultTableColumnModel();
        Columns columns = layout.getColumns();
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            // The model index is the layout position i, so model columns must come in layout
            // order.
            TableColumn tc = new TableColumn(i, column.getWidth());
            // The layout column itself is the identifier, so it can be found from its TableColumn.
            tc.setIdentifier(column);
            tc.setHeaderValue(column.getHeaderText());
            tc.setPreferredWidth(column.getPreferredWidth());
            tc.setMinWidth(column.getMinWidth());
            model.addColumn(tc);
        }
        return model;
    }
}

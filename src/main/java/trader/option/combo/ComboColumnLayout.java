/*
 * Adjusts the column model that LayoutModelBase builds for the combo order table. It walks the
 * layout columns and the model columns by the same index. Columns without their own header
 * renderer fall back to the table header's default one. ButtonOrderColumn columns get a blank
 * header, and column 3220 gets a fixed width of 79.
 */
package trader.option.combo;

import javax.swing.JComponent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jcolumn.ButtonOrderColumn;
import jcolumn.Column;
import jcolumn.Layout;

import jtable.layout.LayoutContext;
import jtable.layout.LayoutModelBase;

class ComboColumnLayout extends LayoutModelBase {
    final ComboOrderPanel owner;

    ComboColumnLayout(ComboOrderPanel owner) {
        this.owner = owner;
    }

    @Override
    public TableColumnModel createColumnModel(JComponent size, Layout layout, LayoutContext options) {
        TableColumnModel colModel = super.createColumnModel(size, layout, options);
        for (int i = 0; i < layout.getColumns().size(); i++) {
            Column jcol = (Column) layout.getColumns().get(i);
            TableColumn tcol = colModel.getColumn(i);
            if (jcol.getHeaderRenderer() == null) tcol.setHeaderRenderer(null);
            boolean tabbed = (jcol instanceof ButtonOrderColumn);
            if (tabbed) {
                tcol.setHeaderValue("");
            }
            int colId = jcol.getId();
            if (colId == 3220) tcol.setWidth(79);
        }
        return colModel;
    }
}

package jtable.basic;

import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A table whose column widths and order are saved in and restored from the settings.
 */
public class PointList extends JTable {

    /** The name the table's settings are saved under: the component name, else the class name. */
    public String tableName() {
        // Example: a table named "orders" saves under "orders"; an unnamed one saves under its
        // simple class name.
        return getName() != null ? getName() : getClass().getSimpleName();
    }

    /**
     * The preferred width of each model column, by model index; -1 for a column the view does not
     * show.
     */
    public int[] defaultColumnWidths() {
        int[] widths = new int[getModel().getColumnCount()];
        // Model columns the view does not show keep -1.
        Arrays.fill(widths, -1);
        TableColumnModel columns = getColumnModel();
        for (int i = 0; i < columns.getColumnCount(); i++) {
            TableColumn column = columns.getColumn(i);
            // Skips model indexes outside the model. Example: with 3 model columns and the view
            // showing 0 and 2, the result is [w0, -1, w2].
            if (column.getModelIndex() >= 0 && column.getModelIndex() < widths.length) {
                widths[column.getModelIndex()] = column.getPreferredWidth();
            }
        }
        return widths;
    }
}

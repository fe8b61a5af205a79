package feature.configure.data_holders.sound;

import java.util.Collection;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;

/**
 * The table model of the sound settings page: one row per event sound, one column per sound
 * event column. It knows the table that shows it, so the columns can tell where a click landed.
 */
public class SoundModel extends ColumnedTableModel {

    /**
     * Null until setTable is called; the getters below need it set.
     */
    private JTable table;

    public SoundModel(ColumnList columns, Collection<SoundRow> rows) {
        super(columns);
        addRows(rows);
    }

    public void setTable(JTable table) {
        this.table = table;
    }

    /** The column model of the table that shows this model. */
    public TableColumnModel getTable() {
        // Returns the table's column model, which the columns use to find the clicked column.
        return table.getColumnModel();
    }

    /** The height of one row of the table. */
    public int getTableHeight() {
        return table.getRowHeight();
    }
}

package jtable.inline;

import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;
import jtable.basic.TableFlags;

/**
 * A columned model whose rows can open inline panels in the table that shows it; the table is set
 * once it is built over the model.
 */
public class InlineTableModel extends ColumnedTableModel {
    private TableFlags table;

    public InlineTableModel(ColumnList columns) {
        super(columns);
    }

    public void setTable(TableFlags table) {
        this.table = table;
    }

    /** The table showing this model, or null before it is set. */
    public TableFlags getTable() {
        return table;
    }

    /**
     * The same as getTable: null until setTable is called.
     */
    public TableFlags getTableFlags() {
        return table;
    }
}

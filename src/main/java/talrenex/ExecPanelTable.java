package talrenex;

import javax.swing.JTable;

/** The table of an executions panel; its model is the panel's executions model. */
public class ExecPanelTable extends ExecutionTable {

    private final ExecTableModel model;
    private final ColumnSet columnSet = new ColumnSet();

    public ExecPanelTable(ExecTableModel model) {
        super(model);
        this.model = model;
        // The model keeps this table as its own.
        model.setTable(this);
    }

    /** The shown columns of the table. */
    public class ColumnSet {
        /** Shows again the columns that are enabled now. */
        public void apply() {
            // The enabled flags are read again before the structure change, so the table builds
            // its columns from the new set.
            model.getColumns().refresh();
            model.fireTableStructureChanged();
        }
    }

    public ColumnSet getColumnSet() {
        return columnSet;
    }

    /** The executions the table shows; refresh() lists them again. */
    public ExecTableModel getView() {
        return model;
    }

    /** Drops all sort keys and shows the rows unsorted. */
    public void resetSort() {
        // All three keys are emptied; NULL compares every row as equal, so the rows are left
        // unsorted.
        model.setSortKeys(ExecSortKey.NULL, ExecSortKey.NULL, ExecSortKey.NULL);
        model.sortAndRepaint();
    }
}

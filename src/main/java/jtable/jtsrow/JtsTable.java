package jtable.jtsrow;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import belvalio.IContentProvider;

/**
 * The persistent table as the row package names it: a {@link veldaren.JtsTable}.
 */
public class JtsTable extends veldaren.JtsTable {
    /**
     * Passes no flags to the base table.
     */
    public JtsTable(IContentProvider cp, String title, TableModel model, TableColumnModel columns) {
        super(cp, title, model, columns);
    }

    /**
     * The flags go to the base table unchanged.
     */
    public JtsTable(IContentProvider cp, String title, TableModel model, TableColumnModel columns, int flags) {
        super(cp, title, model, columns, flags);
    }
}

package veldaren;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import belvalio.IContentProvider;

/**
 * A persistent table built over a given column model; a null column model keeps the one made
 * from the table model.
 */
public class JtsTable extends PersistentTable {
    public static final int DEFAULT_FLAGS = 0;

    private final int flags;

    public JtsTable(IContentProvider cp, String title, TableModel model, TableColumnModel columns) {
        this(cp, title, model, columns, DEFAULT_FLAGS);
    }

    public JtsTable(IContentProvider cp, String title, TableModel model, TableColumnModel columns, int flags) {
        // Always passes null; the given column model can only be set after the superclass
        // constructor returns.
        super(cp, title, model, null);
        this.flags = flags;
        if (columns != null) {
            setColumnModel(columns);
        }
    }

    public int getFlags() {
        return flags;
    }
}

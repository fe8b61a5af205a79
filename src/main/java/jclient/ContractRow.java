package jclient;

/**
 * A table row of one contract; subclasses may override sorting and rendering.
 */
public abstract class ContractRow extends ColumnRow implements veldaren.table.ContractRow {
    private jclient.TablePage tablePage;

    public ContractRow() {
    }

    public ContractRow(jclient.TablePage tablePage) {
        this.tablePage = tablePage;
    }

    public jclient.TablePage getTablePage() {
        return tablePage;
    }


    /** Rows sort first by group, then within it. */
    public int getSortGroup() {
        // All rows share group 0 unless a subclass overrides this.
        return 0;
    }

    /** Whether the row styles its cells itself through configureRenderer. */
    public boolean hasCustomRendering() {
        return false;
    }

    /** Styles the row's cell of the column: by default with the column's own style. */
    public void configureRenderer(jtable.jtsrow.JtsTable table, jtable.basic.IColumn column, java.awt.Component comp, boolean selected, boolean bod) {
        // Columns of other types are left as the renderer made them.
        if (column instanceof jcolumn.Column) {
            ((jcolumn.Column) column).applyStyle(comp);
        }
    }

    /** Orders rows by their position; by default by their ids. */
    public int compareByPositionId(ColumnRow other) {
        // Falls back to compareRows for rows with no position order of their own.
        return compareRows(other);
    }
}

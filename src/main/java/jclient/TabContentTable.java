package jclient;

/**
 * Returned by {@link TabContent#getTable()}.
 */
public class TabContentTable {
    /**
     * Starts with no columns or rows and stays the same model for the table's life.
     */
    private final javax.swing.table.DefaultTableModel dataModel = new javax.swing.table.DefaultTableModel();

    /** The model of the table's data, whose events repaint its rows. */
    public javax.swing.table.DefaultTableModel dataTableModel() {
        return dataModel;
    }
}

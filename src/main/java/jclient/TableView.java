package jclient;

public class TableView {
    private jclient.CustomTable table;
    private jcolumn.Layout layout;
    private trader.common.data.table.TableSource dataSource;

    public jclient.CustomTable getTable() {
        return table;
    }

    public void setTable(jclient.CustomTable table) {
        this.table = table;
    }

    public jcolumn.Layout getLayout() {
        return layout;
    }

    public void setLayout(jcolumn.Layout layout) {
        this.layout = layout;
    }

    public trader.common.data.table.TableSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(trader.common.data.table.TableSource dataSource) {
        this.dataSource = dataSource;
    }

    private Object headerType;

    public Object getHeaderType() {
        return headerType;
    }

    public void setHeaderType(Object headerType) {
        this.headerType = headerType;
    }

    /**
     * The index of the row in the table's page, adding it at the end when the page lacks it; -1
     * when the table has no page.
     */
    public int findOrCreateRow(jclient.ColumnRow row) {
        // A null row gives -1 as well.
        jclient.TablePage page = table == null ? null : table.page();
        if (page == null || row == null) {
            return -1;
        }
        // Rows are matched by identity, so an equal but distinct row is added again.
        for (int i = 0; i < page.getRowCount(); i++) {
            if (page.getRow(i) == row) {
                return i;
            }
        }
        int index = page.getRowCount();
        // The row goes at the end, and listeners are told before the index is returned.
        page.addRow(index, row);
        page.fireTableChanged(new javax.swing.event.TableModelEvent(new javax.swing.table.DefaultTableModel(), index,
                index, javax.swing.event.TableModelEvent.ALL_COLUMNS, javax.swing.event.TableModelEvent.INSERT));
        // Returns -1 if the page did not keep the row at that index.
        return page.getRow(index) == row ? index : -1;
    }
}

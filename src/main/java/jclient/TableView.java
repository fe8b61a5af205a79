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
}

package jclient;

/**
 * Returned by {@link ColumnRow#getRecord()}.
 */
public class ColumnRowRecord {

    /**
     * Null until setDataSource is called.
     */
    private DataSource dataSource;

    /** The market data source the row's record is filled from. */
    public DataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }
}

package trader.common.data.table;

/**
 * Where a data table's rows come from: the source object the table reads.
 */
public interface TableDataSource {

    /**
     * Any type; the table decides how to read rows from it.
     */
    Object getDataSource();
}

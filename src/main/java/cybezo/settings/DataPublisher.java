package cybezo.settings;

/**
 * The columns the time and sales table can show, in table order.
 */
public final class DataPublisher {

    public static final ColumnDescription DATE = new ColumnDescription("Date");
    public static final ColumnDescription TIME = new ColumnDescription("Time");
    public static final ColumnDescription BID_SIZE = new ColumnDescription("Bid_Size");
    public static final ColumnDescription BID_PRICE = new ColumnDescription("Bid_Price");
    public static final ColumnDescription ASK_PRICE = new ColumnDescription("Ask_Price");
    public static final ColumnDescription ASK_SIZE = new ColumnDescription("Ask_Size");
    public static final ColumnDescription LAST_PRICE = new ColumnDescription("Last_Price");
    public static final ColumnDescription LAST_SIZE = new ColumnDescription("Last_Size");
    public static final ColumnDescription VOLUME = new ColumnDescription("Volume");
    public static final ColumnDescription VWAP = new ColumnDescription("VWAP");
    public static final ColumnDescription MIDPOINT = new ColumnDescription("Midpoint");

    /**
     * ALL lists the columns in table order; a column declared above but left out of ALL is missing
     * from that ordered list.
     */
    public static final ColumnDescription[] ALL = {
        DATE, TIME, BID_SIZE, BID_PRICE, ASK_PRICE, ASK_SIZE, LAST_PRICE, LAST_SIZE, VOLUME, VWAP, MIDPOINT
    };

    /**
     * Never instantiated; the class only holds the column constants.
     */
    private DataPublisher() {
    }
}

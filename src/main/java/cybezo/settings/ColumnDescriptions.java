package cybezo.settings;

/**
 * The quote columns of the time and sales table; the same objects as the DataPublisher
 * constants.
 */
public final class ColumnDescriptions {

    /**
     * The very same objects as DataPublisher's, so identity checks against either hold.
     */
    public static final ColumnDescription BID_SIZE = DataPublisher.BID_SIZE;
    public static final ColumnDescription BID_PRICE = DataPublisher.BID_PRICE;
    public static final ColumnDescription ASK_PRICE = DataPublisher.ASK_PRICE;
    public static final ColumnDescription ASK_SIZE = DataPublisher.ASK_SIZE;

    private ColumnDescriptions() {
    }
}

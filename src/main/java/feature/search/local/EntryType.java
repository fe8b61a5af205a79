package feature.search.local;

/**
 * The kinds of search entries loaded from the configuration tree, the table columns and the order
 * tickers.
 */
public class EntryType extends RecordKind {
    /**
     * Entry weights 40 to 80 come after RecordKind's 10 to 35, so fromWeight can tell entry kinds
     * apart from the base kinds.
     */
    public static final EntryType CONFIG_PAGE = new EntryType("CONFIG_PAGE", 40);
    public static final EntryType FEATURE = new EntryType("FEATURE", 50);
    public static final EntryType SETTING = new EntryType("SETTING", 60);
    public static final EntryType COLUMN = new EntryType("COLUMN", 70);
    public static final EntryType ORDER_TICKER = new EntryType("ORDER_TICKER", 80);

    /**
     * Each constant registers itself in RecordKind's list when this class is initialized.
     */
    protected EntryType(String name, int weight) {
        super(name, weight);
    }

    /** Makes sure the entry kinds are known to {@link RecordKind#fromWeight}. */
    static void load() {
        // reading a constant initializes the class
        if (CONFIG_PAGE == null) {
            throw new IllegalStateException();
        }
    }
}

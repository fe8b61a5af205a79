package trader.order.entry;

/**
 * The flags an order creator may carry about crossing, combined with addFlags.
 */
public final class CrossFlags {

    /** The order goes out as a cross order. */
    public static final int CROSS = 1;

    /**
     * The class holds only constants and is never instantiated.
     */
    private CrossFlags() {
    }
}

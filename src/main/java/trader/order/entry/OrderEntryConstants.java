package trader.order.entry;

/**
 * Fixed choices of the order entry fields.
 */
public final class OrderEntryConstants {

    /** The blank choice of a combo box. */
    public static final String EMPTY_ITEM = "";

    /** The choice that stands for no group or profile. */
    public static final String NONE_LABEL = "None";

    /**
     * The class holds only constants and is never instantiated.
     */
    private OrderEntryConstants() {
    }
}

package trader.order;

/**
 * The origins an order creator can be given before a window stamps its own.
 */
public final class OrderOrigin {

    /** A creator filled from defaults before the user completes it in a ticket. */
    public static final WindowType PREFILLED = WindowType.PREFILLED;

    /**
     * The private constructor leaves callers only the constant; no instance is made.
     */
    private OrderOrigin() {
    }
}

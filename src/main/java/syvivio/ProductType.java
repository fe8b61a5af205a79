package syvivio;

/**
 * The order types that stock loan orders are created with.
 */
public final class ProductType {
    /** Stock loan orders take the default order type. */
    public static final OrderType DEFAULT_TYPE = OrderType.DEFAULT_TYPE;

    /**
     * Holds constants only; the private constructor prevents instances.
     */
    private ProductType() { }
}

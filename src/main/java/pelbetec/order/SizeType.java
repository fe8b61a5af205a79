package pelbetec.order;

/**
 * How the size of an order rebuilt from another is given: DEFAULT keeps the original order's size.
 */
public enum SizeType {
    /**
     * Only DEFAULT takes the size from the original order.
     */
    DEFAULT,
    ABSOLUTE
}

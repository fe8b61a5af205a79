package feature.destination;

/**
 * The kinds of orders the destination manager can treat apart.
 */
public enum OrderType {
    /** Option orders. */
    OPT
}

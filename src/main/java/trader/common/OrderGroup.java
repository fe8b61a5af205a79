package trader.common;

/**
 * The group of orders a page's order actions work on.
 */
public enum OrderGroup {
    DEFAULT,
    ALL
}

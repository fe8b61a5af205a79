package trader.common;

/** The categories of tabs. */
public enum TabCategory {
    FUNDAMENTALS,
    QUOTE_MATRIX
}

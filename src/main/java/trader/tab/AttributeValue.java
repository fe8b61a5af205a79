package trader.tab;

/**
 * Why a tab is opened, started or closed: for the stock loan page, with saved content, with
 * given symbols, or closed by the user.
 */
public enum AttributeValue {
    /**
     * Code that reads ordinal() depends on this order.
     */
    SLB,
    CONTENT,
    SYMBOLS,
    CLOSED
}

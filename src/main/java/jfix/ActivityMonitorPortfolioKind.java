package jfix;

/**
 * Texts of order values as the portfolio order book logs them.
 */
public final class ActivityMonitorPortfolioKind {
    private ActivityMonitorPortfolioKind() { }

    /** The name of the FIX side code (BUY, SELL, ...). */
    public static String sideText(char side) {
        // Delegates to OrderUtil, so both always name a side alike.
        return OrderUtil.sideName(side);
    }
}

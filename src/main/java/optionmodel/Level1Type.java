package optionmodel;

/**
 * Volatility units: the factor between a daily and an annual volatility, the square root of the
 * number of trading days in a year.
 */
public final class Level1Type {
    public static final int TRADING_DAYS = 252;
    /**
     * This is about 15.87; for example, a daily volatility of 0.01 is about 0.159 a year.
     */
    public static final double UNIT_FACTOR = Math.sqrt(TRADING_DAYS);

    private Level1Type() {
    }
}

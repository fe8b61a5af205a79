package trader.alert.data;

import trader.common.tag.ActionTag;

/**
 * The comparison of a condition: the value must rise to or above, or fall to or below, the
 * threshold.
 */
public final class Level1Data {

    public static final Level1Data ABOVE = new Level1Data(">=", new ActionTag("Greater_or_equal"));
    public static final Level1Data BELOW = new Level1Data("<=", new ActionTag("Less_or_equal"));
    public static final Level1Data DEFAULT = ABOVE;

    public static final Level1Data[] DEFAULT_VALUES = { ABOVE, BELOW };
    public static final Level1Data[] VOLUME_VALUES = { ABOVE, BELOW };

    private final String symbol;
    private final ActionTag tag;

    /**
     * Private, so ABOVE and BELOW are the only instances, and == is a sound way to compare them.
     */
    private Level1Data(String symbol, ActionTag tag) {
        this.symbol = symbol;
        this.tag = tag;
    }

    public String getSymbol() {
        return symbol;
    }

    /** True when the value meets the threshold under this comparison. */
    public boolean matches(double value, double threshold) {
        // Both comparisons include the threshold, so a value of 10 against a threshold of 10
        // matches ABOVE and BELOW alike.
        return this == ABOVE ? value >= threshold : value <= threshold;
    }

    @Override
    public String toString() {
        return symbol;
    }
}

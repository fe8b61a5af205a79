package trader.common;

import jmarketrules.MarketRuleContext;
import syvivio.OrderType;

/**
 * Price helpers shared by the order and market data views. Double.MAX_VALUE and NaN stand for a
 * price that is not set.
 */
public interface ScannerLayoutKind {
    /** The smallest difference between two prices that counts when no tick rule is known. */
    double DEFAULT_PRECISION = 1e-9;

    /** Whether the price is set. */
    static boolean isValid(double price) {
        return price != Double.MAX_VALUE && !Double.isNaN(price) && !Double.isInfinite(price);
    }

    /** Compares two prices; prices closer than DEFAULT_PRECISION are equal. */
    static int compareDefault(double price, double other) {
        return compareWithin(price, other, DEFAULT_PRECISION);
    }

    /** Compares two prices; prices closer than half a tick of the rule are equal. */
    static int compareWithRule(MarketRuleContext rule, double price, double other) {
        double increment = rule.getFirstRange().getIncrement();
        return compareWithin(price, other, increment > 0 ? increment / 2 : DEFAULT_PRECISION);
    }

    /** Whether orders of the type carry a limit price beside their stop price. */
    static boolean isStopLimit(OrderType type) {
        return type == OrderType.STOP_LIMIT || type == OrderType.TRAIL_STOP_LIMIT;
    }

    private static int compareWithin(double price, double other, double tolerance) {
        double diff = price - other;
        return Math.abs(diff) < tolerance ? 0 : (diff < 0 ? -1 : 1);
    }
}

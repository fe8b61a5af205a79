package brabeto;

import feature.evrule.RuleKey;
import jfix.SecurityType;

/**
 * The pricing parameters of a contract: its security type, strike, the highest position the
 * model covers and the rule that evaluates it.
 */
public class ProfitModel {
    private final SecurityType secType;
    private final double strike;
    private final double upperBound;
    private final RuleKey rule;

    public ProfitModel(SecurityType secType, double strike, double upperBound, RuleKey rule) {
        this.secType = secType;
        this.strike = strike;
        this.upperBound = upperBound;
        this.rule = rule;
    }

    public SecurityType getSecType() {
        return secType;
    }

    public double getStrike() {
        return strike;
    }

    public double getUpperBound() {
        return upperBound;
    }

    public RuleKey getRule() {
        return rule;
    }

    /** The profit of a position of the given size at the given price, capped at the upper bound. */
    public double profit(double size, double price) {
        // Only the size is capped. A negative size passes through unchanged, and a NaN bound gives
        // NaN. For example, size 150, bound 100, price 12 and strike 10 give 100 * 2 = 200.
        double capped = Math.min(size, upperBound);
        return capped * (price - strike);
    }
}

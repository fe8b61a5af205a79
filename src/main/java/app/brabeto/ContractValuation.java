package app.brabeto;

import jfix.SecurityType;

/**
 * How a contract's prices are valued: its security type, the scale of its prices, the scale of
 * its ticks and the economic value rule it is priced under. A contract known only by its shell
 * has none of these set.
 */
public class ContractValuation {
    private final SecurityType secType;
    private final double priceScale;
    private final double tickScale;
    /**
     * Null for a shell contract, as are the security type and both scales' real values.
     */
    private final feature.evrule.RuleKey valueRule;

    public ContractValuation(SecurityType secType, double priceScale, double tickScale, feature.evrule.RuleKey valueRule) {
        this.secType = secType;
        this.priceScale = priceScale;
        this.tickScale = tickScale;
        this.valueRule = valueRule;
    }

    protected ContractValuation() {
        // Shell default: no type or rule, and both scales at Double.MAX_VALUE, the no-value marker
        // used elsewhere.
        this(null, Double.MAX_VALUE, Double.MAX_VALUE, null);
    }

    public SecurityType getSecType() {
        return secType;
    }

    public double getPriceScale() {
        return priceScale;
    }

    public double getTickScale() {
        return tickScale;
    }

    public feature.evrule.RuleKey getValueRule() {
        return valueRule;
    }
}

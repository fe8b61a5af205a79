/*
 * Holds the result of one calculation. It is either a plain number, or an economic value rule
 * whose monetary and quote values are read each time they are asked for. Double.MAX_VALUE stands
 * for a value that is not set, and UNSET uses it too. When a rule is present and its error is not
 * null, the result counts as active or failed and shows that error's icon.
 */
package talrenex.calc;

import javax.swing.Icon;

import feature.evrule.RuleError;

public class CalcResult implements PnlValue {

    public static final CalcResult ZERO = new CalcResult( 0);

    public static final CalcResult UNSET = new CalcResult( Double.MAX_VALUE);

    private final double value;
    private feature.evrule.EconomicValue rule;

    public boolean isActive() {
        // Active only when a rule exists and its error is not null. A result that holds only a
        // value is never active.
        return rule != null ? ! RuleError.isNull( rule.getError() ) : false;
    }

    public Icon getIcon() {
        return isActive() ? rule.getError().getIcon() : null;
    }

    public feature.evrule.EconomicValue getRule() {
        return rule;
    }

    /** The same as getRule: the economic value the result was worked out from. */
    public feature.evrule.EconomicValue getEconomicValue() {
        return getRule();
    }

    public CalcResult( double value) {

        this( value,null);
    }

    public CalcResult( feature.evrule.EconomicValue rule) {

        // A result built from a rule stores MAX_VALUE as its own value, because getValue and
        // getAmount read from the rule whenever one is present.
        this( Double.MAX_VALUE, rule);
    }

    private CalcResult( double value, feature.evrule.EconomicValue rule) {

        this.value = value;
        this.rule = rule;
    }

    /** The calculation failed: same as isActive, the rule reports an error. */
    public boolean isFailed() {
        return isActive();
    }

    /** Built with a rule rather than a value. */
    public boolean isRuleBased() {
        return rule != null;
    }

    /**
     * When a rule is present its monetary value is returned. Otherwise the stored value is
     * returned, which may be MAX_VALUE, for example for UNSET.
     */
    public double getValue() {

        double result = Double.MAX_VALUE;
        if( rule != null)
            result = rule.getMonetaryValue();
        else
            result = value;
        return result;
    }

    /**
     * Same as getValue, but takes the rule's quote value instead of its monetary value.
     */
    public double getAmount() {

        double result = Double.MAX_VALUE;
        if( rule != null)
            result = rule.getQuoteValue();
        else
            result = value;
        return result;
    }

}

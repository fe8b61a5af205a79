package feature.clearing;

import norrivio.attribs.Clearing;

/**
 * Something an order is entered in that has a clearing and the clearing rules it picks from.
 */
public interface ClearingContext2 {

    Clearing getClearing();

    /**
     * The only rules method without a default. getRules and getRuleSet both return it, so
     * implement this one.
     */
    ClearingRuleSet getClearingRules();

    /** Same as getClearingRules. */
    default ClearingRuleSet getRules() {
        return getClearingRules();
    }

    /** Same as getClearingRules. */
    default ClearingRuleSet getRuleSet() {
        return getClearingRules();
    }

    /** The FA account or group the clearing is chosen for; null when there is none. */
    default String getCategory() {
        // No category unless an implementer overrides this.
        return null;
    }
}

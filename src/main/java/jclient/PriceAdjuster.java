package jclient;

import java.awt.Component;

import jmarketrules.MarketRuleContext;

import trader.common.TraderException;

/**
 * Checks a price typed for a contract against the contract's market rule.
 */
public class PriceAdjuster {
    private final MarketRuleContext rules;

    public PriceAdjuster(MarketRuleContext rules) {
        this.rules = rules;
    }

    /**
     * The same rules that adjust checks against.
     */
    public MarketRuleContext getRules() {
        return rules;
    }

    /** Throws, with the field to show the message over, when the price is off the rule's ticks. */
    public void adjust(double price, Component field) throws TraderException {
        // The price is only checked, never changed, despite the method's name.
        rules.checkPrice(price, field);
    }
}

package jclient;

import jmarketrules.MarketRuleContext;

/**
 * Returned by {@link Order#getMultiPriceManager()}: the price rule of the order's computed
 * prices, and their rounding to the order's market rule.
 */
public class MultiPriceManager {
    private MarketRuleContext marketRule;
    private PriceRule priceRule = new PriceRule();

    public MarketRuleContext getMarketRule() {
        return marketRule;
    }

    public void setMarketRule(MarketRuleContext marketRule) {
        this.marketRule = marketRule;
    }

    public PriceRule getPriceRule() {
        return priceRule;
    }

    public void setPriceRule(PriceRule priceRule) {
        this.priceRule = priceRule;
    }

    /**
     * The price on an increment of the market rule, rounded away from the other side: down for a
     * buy, up for a sell. Double.MAX_VALUE ("no price") and prices without a rule stay as they are.
     */
    public double roundPrice(double price, boolean sell) {
        if (price == Double.MAX_VALUE || Double.isNaN(price) || marketRule == null) {
            return price;
        }
        // The increment is asked for at this price, since a rule may step differently at different
        // price levels. An increment of 0 or less leaves the price unrounded.
        double increment = marketRule.getIncrement(price);
        if (increment <= 0) {
            return price;
        }
        double steps = price / increment;
        // The 1e-9 slack keeps a price already on a step from moving a step. For example, 0.3 /
        // 0.1 gives 2.9999999999999996, which floor alone would turn into 0.2.
        double rounded = sell ? Math.ceil(steps - 1e-9) : Math.floor(steps + 1e-9);
        // rounded * increment can carry binary noise (3 * 0.1 is 0.30000000000000004), so the
        // product goes through the rule's round.
        return marketRule.round(rounded * increment);
    }
}

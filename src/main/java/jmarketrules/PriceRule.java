package jmarketrules;

/**
 * The price increments of one market rule, by price range.
 */
public class PriceRule extends MarketRuleContext {
    public PriceRule(PriceIncrement[] ranges) {
        super(ranges);
    }

    /** The increment of the lowest range. */
    public PriceIncrement getDefaultIncrement() {
        // Takes getFirstRange as it is; the ranges are not searched for the lowest edge.
        return getFirstRange();
    }
}

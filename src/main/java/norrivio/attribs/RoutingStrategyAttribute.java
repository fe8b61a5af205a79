package norrivio.attribs;

import belvalio.RoutingStrategy;

import feature.selector.TradingFeatures;

import norrivio.Attribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Order attribute: the smart routing strategy of the order.
 */
public class RoutingStrategyAttribute extends Attribute {
    public static final RoutingStrategyAttribute INSTANCE = new RoutingStrategyAttribute();
    /** The rule that says whether the attribute applies to an order; the attribute's own checks. */
    public static final RoutingStrategyAttribute RULE = INSTANCE;

    private RoutingStrategy strategy;

    public RoutingStrategyAttribute() {
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("ROUTING_STRATEGY"));
    }

    public RoutingStrategy getStrategy() {
        return strategy;
    }

    public void setStrategy(RoutingStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public boolean isEmpty() {
        // Empty until a strategy is set. RULE and INSTANCE share this one field.
        return strategy == null;
    }

    @Override
    protected String getFixValue() {
        // The FIX value is the strategy's toString text, so changing that text changes what is
        // sent.
        return strategy == null ? null : strategy.toString();
    }
}

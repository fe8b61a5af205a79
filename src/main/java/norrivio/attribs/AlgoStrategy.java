package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.StringAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Text order attribute: the name of the algo strategy that works the order.
 */
public class AlgoStrategy extends StringAttribute {
    public static final AlgoStrategy INSTANCE = new AlgoStrategy();

    public AlgoStrategy() {
        // Index -1 and column id -1, under the standard trading feature.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("ALGO_STRATEGY"));
    }
}

package veldaren.spinner;

import jmarketrules.MarketRuleContext;

/**
 * The sizes of a market rule from a minimum size on: the same steps as SizeIncrementModel.
 */
public class RuleSizeModel extends SizeIncrementModel {

    public RuleSizeModel(MarketRuleContext context, int minimumSize) {
        // Starts at the minimum size, which is also the lowest size offered.
        super(context, minimumSize);
    }
}

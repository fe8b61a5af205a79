/*
 * A checkbox attribute saying whether cost is taken into account. It can be edited only when the
 * order's subtype passes CostUtil's eligibility check.
 */
package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.BooleanAttribute;

import jclient.Order;

import jfix.CostUtil;

import syvivio.ExecutionContext;

import norrivio.attribs.holder.AttributeHolder;

import trader.common.tag.ActionTags;

/**
 * Whether cost is considered for the order.
 */
public class ConsiderCost extends BooleanAttribute {

	public static final ConsiderCost INSTANCE = new ConsiderCost();

	/** Constructor. Use INSTANCE instead. */
	public ConsiderCost() {
		super(6462, "CONSCOST",
				TradingFeatures.none, 3680, null, ActionTags.CONSIDER_COST);
	}

	/**
	 * Reports false for orders the attribute does not apply to, whatever the checkbox holds.
	 */
	public boolean isCostConsidered( Order order) {
		if ( !appliesTo( order)) {
			return false;
		}
		return isChecked();
	}

	@Override public boolean canEdit( Order order, Attributes attrs, ExecutionContext ctx) {
		boolean can = super.canEdit( order, attrs, ctx);
		if ( can) {
			// Eligibility is judged on the subtype found through AttributeHolder from the order
			// and the pending attrs.
			can = CostUtil.isCostEligible( AttributeHolder.getSubType( order, attrs) );
		}	
		return can;
	}
}

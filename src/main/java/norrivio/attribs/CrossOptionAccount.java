/*
 * Holds the option account for cross orders as an enum, written in field 6285. It is encoded only
 * for cross orders and is available under the adxDmi feature flag. populateBox narrows the combo
 * box to the account codes passed in. Editing needs both the flag and the order's permission to
 * cross.
 */
package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.EnumAttribute;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComboBox;

import jclient.Order;

import jfix.FixOptionAccount;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;

import jmarketrules.MarketRuleContext;

import trader.common.tag.ActionTags;

/**
 * Option account for cross orders.
 */
public class CrossOptionAccount extends EnumAttribute {
	public static final CrossOptionAccount INSTANCE = new CrossOptionAccount();

	/** Constructor. Use INSTANCE instead. */
	public CrossOptionAccount() {
		super( FixOptionAccount.VALUES, FixOptionAccount.DEFAULT, 6285, OrderConstants.DEFAULT, TradingFeatures.crossOrders, 3820, "", ActionTags.CROSS_OPTION_ACCOUNT);
	}

	@Override public boolean mayBeNonStandard() { return true; }

	/**
	 * Returns null when the attribute does not apply to the order; otherwise it gives the base
	 * enum's native value.
	 */
	@Override public String getNativeValue( MarketRuleContext ctx, Order order) {
		if ( !appliesTo( order)) {
			return null;
		}
		return super.getNativeValue( ctx, order);
	}

	/**
	 * Items are added in FixOptionAccount.VALUES order, not in list order. Duplicates in the list
	 * have no effect because of the set, and an empty list leaves the box empty.
	 */
	public void populateBox( JComboBox cb, List options){
		
		cb.removeAllItems();
		
		// only accounts whose code is in the given list
		Set optionsSet = new HashSet( options);
		for ( int i = 0; i < FixOptionAccount.VALUES.length; ++i) {
			FixOptionAccount item = FixOptionAccount.VALUES[i];
			if ( optionsSet.contains( item.getCode() ) ) cb.addItem( item);
		}
	}

	@Override public void encode( Order order, StringBuffer sb) {
		if ( !CrossType.isCrossOrder( order)) {
			return;
		}
		super.encode( order, sb);
	}

	@Override public boolean isAvailable() { return getFeatures().adxDmi(); }

	/**
	 * Unlike CrossOpenClose, there is no option or spread check; only availability and the order's
	 * cross permission count.
	 */
	@Override public boolean canEdit( Order order, Attributes attrs, ExecutionContext ctx) {
		boolean can = isAvailable();
		if ( can) {
			can = order.allowsCross( attrs, ctx);
		}
		return can;
	}

}

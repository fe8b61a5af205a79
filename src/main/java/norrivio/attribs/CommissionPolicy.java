/*
 * Offers the order's commission policy as a choice list, and only while the
 * weighted-moving-average feature is on. Editing, availability and encoding each check that flag
 * first and then defer to the base enum attribute. The combo box, the choice array and the item
 * array all come from FixCommissionPolicy.choices().
 */
package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.EnumAttribute;

import javax.swing.JComboBox;

import jclient.Order;

import jfix.FixCommissionPolicy;
import jfix.TwsEnum;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

/**
 * Commission policy of the order.
 */
public class CommissionPolicy extends EnumAttribute {
	public static final CommissionPolicy INSTANCE = new CommissionPolicy();

	/** Constructor. Use INSTANCE instead. */
	public CommissionPolicy() {
		super( FixCommissionPolicy.VALUES, FixCommissionPolicy.DEFAULT, 6133, OrderConstants.DEFAULT, TradingFeatures.none, 3050, "", ActionTags.COMMISSION_POLICY);
	}

	/**
	 * Encodes only when the feature is on and the base class agrees. If the feature is on but
	 * encoding is refused, it logs a warning with the selected policy code, the order id and the
	 * state.
	 */
	@Override public boolean canEncode( Order order) {
		boolean can = getFeatures().weightedMovingAverage();
		if ( can) can = super.canEncode( order);

		if ( getFeatures().weightedMovingAverage() && !can) {
			String reason = String.format( 
					"Commission policy not encoded.  policy=%s  id=%s  state=%s",
					getSelected().getCode(),
					String.valueOf( order.getId()),
					order.getState().toString());
			StringUtils.logWarning( reason);
		}

		return can;
	}

	@Override public boolean isAvailable() {
		boolean can = getFeatures().weightedMovingAverage();
		if ( can) can = super.isAvailable();
		return can;
	}

	@Override public boolean canEdit(
			Order order, Attributes attrs, ExecutionContext ctx) {
		boolean can = getFeatures().weightedMovingAverage();
		if ( can) can = super.canEdit( order, attrs, ctx);
		return can;
	}

	@Override public boolean mayBeNonStandard() { return true; }

	@Override public void fillComboBox(JComboBox box) {
		TwsEnum.populate( FixCommissionPolicy.choices(), box);
	}

	@Override public TwsEnum[] getChoices(
			Order order, Attributes attrs, ExecutionContext ctx) {
		return FixCommissionPolicy.choices();
	}

	/**
	 * Items are the same array as getChoices, so the list shown and the choices accepted cannot
	 * drift apart.
	 */
	@Override public Object[] getItems(
			Order order, Attributes attrs, ExecutionContext ctx) {
		return getChoices(order, attrs, ctx);
	}

}

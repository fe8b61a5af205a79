/*
 * A checkbox asking for an OMS ticket for an order. It has no message encoding and no message
 * reading of its own. It can be edited only for an unsubmitted order that has no ticket yet, and
 * only with the rebalance-window path feature enabled.
 */
package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.BooleanAttribute;

import jclient.Order;

import jfix.FixOrderState;
import jfix.TwsMessage;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;

import trader.common.tag.ActionTags;

/**
 * Whether an OMS ticket is created for the order.
 */
public class CreateOmsTicket extends BooleanAttribute {

	public static final CreateOmsTicket INSTANCE = new CreateOmsTicket();

	/** Constructor. Use INSTANCE instead. */
	public CreateOmsTicket() {
		super( -1, OrderConstants.DEFAULT, TradingFeatures.none, 3464, "", ActionTags.CREATE_OMS_TICKET);
	}

	@Override public boolean canEdit( Order order, Attributes attrs,
			ExecutionContext ctx) {
		// The checks run in order, and each runs only if every earlier one passed, so an order
		// that already has a ticket or has been submitted can never toggle it.
		boolean can = super.canEdit( order, attrs, ctx);
		if ( can) {
			can = order.getState() == FixOrderState.UNSUBMITTED;
		}
		if ( can) {
			can = order.hasOmsTicket() == false;
		}
		if ( can) {
			can = getFeatures().rebalanceWindowPath().isEnabled();
		}
		return can;
	}

	// not written to the message
	@Override public void encode( Order order, StringBuffer sb) {
	}


	/**
	 * Left empty so that nothing is read back from incoming messages.
	 */
	@Override public void readFromMessage( TwsMessage msg, Attributes attr, String asciiTwsMsg) {
	}

}

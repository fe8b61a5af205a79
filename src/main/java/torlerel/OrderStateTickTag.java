/*
 * Tracks the order params of an index-value-by-futures source tick and notes when their type
 * changes. Deep data is allowed only after such a change and until the next reset. The params'
 * code goes into the tick subscription this class builds, and that subscription starts disabled.
 * Static getters let other classes in the package read the current params.
 */
package torlerel;

import jccp.MarketDataType;

import jclient.Contract2;
import jclient.TickSubscription;

import optionmodel.order.FutureParams;
import optionmodel.order.OrderParams;

class OrderStateTickTag extends TorleRelSubscriber {
	private boolean changed;
	private OrderParams order;

	@Override
	public boolean isDeepDataAllowed() {
		// This is true only after a type change seen since construction or since the last onReset.
		return changed;
	}
	
	public OrderStateTickTag(TickRequestContext context, TickTag source) {
		super(context, source);
		order = orderOf(source);
	}

	@Override
	public void onReset(boolean isLabel, MarketDataType mdt) {
		super.onReset(isLabel, mdt);
		changed = false;
	}
	
	private static OrderParams orderOf(TickTag input) {
		// Because of the cast, the source and every tick passed to onTickChanged must be an
		// IndexValueByFuturesTick, or a ClassCastException is thrown.
		return IndexValueByFuturesTick.getFallbackParams((IndexValueByFuturesTick)input);
	}

	@Override
	public void onTickChanged(TickTag tick) {
		// Only the type is compared: new params of the same type are not taken over.
		if (orderOf(tick).getType() != order.getType()) {
			changed = true;
			order = orderOf(tick);
		}
	}

	@Override
	public TickSubscription createSubscription(Contract2 c, MarketDataType mdt, boolean isSnapshot) {
		final TickSubscription subscription = new TickSubscription(this, c, getTorleRel().getSubscriptionCode(c),
				getTorleRel().getSubscriptionTag(c),
				getTorleRel().getSubscriptionFlags(c),
				getTorleRel().getEffectiveTag(),
				getTorleRel().getPriority(),
				getTorleRel().getSubscriptionFilter(c),
				c.getConid(),
				c.getMarket(),
				c.getExchange(),
				c.getCurrency(),
				order.getCode(),
				false,
				mdt);
		// The subscription is handed back disabled; enabling it is left to the caller.
		subscription.setEnabled(false);
		// fill in the fallback only if the subscription has none yet
		if (isFallbackNeeded(mdt) && subscription.getFallback() == null) {
			subscription.setFallback(getFallback(mdt));
		}
		return subscription;
	}
	
	static OrderParams getOrder(OrderStateTickTag tag) { 
		return tag.order;
	}

	/** The order params as future params; they always come from IndexValueByFuturesTick. */
	static FutureParams getFutureParams(OrderStateTickTag tag) {
		// The cast throws ClassCastException if the current params are not FutureParams.
		return (FutureParams) tag.order;
	}
}

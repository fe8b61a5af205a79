/*
 * Feeds a moving-average column from the MovingAverageRegistry instead of from a tick
 * subscription. Subscribing adds this holder as a listener under a key built from the source
 * contract and the column's price type, unit count, time unit and RTH flag. Each value pushed
 * through updateValue is written into the contract's column values and fired. Unsubscribing or
 * refresh removes the listener.
 */
package torlerel;

import feature.algotrader.TimeUnit;

import feature.algotrader.movingaverages.AlgorithmHolder;
import feature.algotrader.movingaverages.MovingAverageKey2;
import feature.algotrader.movingaverages.MovingAverageRegistry;

import jccp.MarketDataType;

import jclient.Contract2;
import jclient.TickSubscription;

import jcolumn.MovingAverageKey;

public class MovingAverageTickTag2 extends TorleRelSubscriber implements AlgorithmHolder {
	private final MovingAverageKey movingAverageKey; 

	public MovingAverageTickTag2(TickRequestContext context, TickTag source, MovingAverageKey movingAverageKey) {
		super(context, source);
		this.movingAverageKey = movingAverageKey;
	}

	@Override
	public TickSubscription createSubscription(Contract2 c, MarketDataType mdt, boolean isSnapshot) {
		// No tick subscription is built; values arrive only through the registry listener.
		return null;
	}

	@Override
	public synchronized boolean subscribe(rallero.MarketDataRequest request) {
		// For an invalid contract, neither the superclass subscription nor a listener is made.
		if (Contract2.isInvalid(getSource().getContract())) {
			return false;
		}
		final boolean subscribed = super.subscribe(request);
		if (subscribed) {
			// The listener is added only when the superclass reports the request as subscribed.
			final MovingAverageKey2 key = new MovingAverageKey2(getSource().getContract(), movingAverageKey.getPriceType().algorithm(), movingAverageKey.getNumUnits(), TimeUnit.getFromDuration(movingAverageKey.getUnitMillis()), movingAverageKey.isOutsideRTH());
			MovingAverageRegistry.addListener(this, key);
		}
		return subscribed;
	}
	
	/**
	 * return true if actually unsubscribed
	 */
	@Override
	public synchronized boolean unsubscribe(rallero.MarketDataRequest request) {
		final boolean unsubscribed = super.unsubscribe(request);
		if (unsubscribed) {
			MovingAverageRegistry.removeListener(this);
		}
		return unsubscribed;
	}

	public void refresh(String chartId) {
		// The listener is removed whatever chartId is given, and nothing here adds it back.
		MovingAverageRegistry.removeListener(this);
	}

	public void updateValue(double value) {
		getSource().getContract().getColumnValues().setMovingAverage(movingAverageKey, value);
		getSource().getContract().getColumnValues().fireUpdate();
	}
}

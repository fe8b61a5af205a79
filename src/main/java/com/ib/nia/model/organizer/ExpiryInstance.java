package com.ib.nia.model.organizer;

import com.ib.jolt.ref.price.PriceDistributionIf;
import com.ib.jolt.ref.time.Expiry;

/**
 * The options of a chain on one expiry, and the price distribution of the underlying on that date
 * when one was given.
 */
public class ExpiryInstance extends RightOrganizer implements ChainInstance {
	/**
	 * Stays null until a caller sets it.
	 */
	private PriceDistributionIf priceDistribution;

	/**
	 * The expiry may be null; the contract organizer makes one null-expiry instance per chain.
	 */
	public ExpiryInstance(Expiry expiry) {
		super(expiry);
	}

	public synchronized PriceDistributionIf getPriceDistribution() {
		return priceDistribution;
	}

	public synchronized void setPriceDistribution(PriceDistributionIf priceDistribution) {
		this.priceDistribution = priceDistribution;
	}
}

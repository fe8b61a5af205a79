package com.ib.nia.service;

import com.ib.jolt.ref.price.PriceNotifierIf;

/**
 * A service that tells price notifiers about price changes.
 */
public class ResolvedValue extends PricingService {

	private final PriceNotifierIf[] notifiers;

	public ResolvedValue(PriceNotifierIf[] notifiers) {
		// Null becomes an empty array. A given array is kept, not copied, so changes to it show
		// here.
		this.notifiers = notifiers == null ? new PriceNotifierIf[0] : notifiers;
	}

	/** The notifiers told when the price of their contract changes. */
	public PriceNotifierIf[] getNotifiers() {
		return notifiers;
	}

	@Override
	public ServiceType getServiceType() {
		return ServiceType.RESOLVED_VALUE;
	}
}

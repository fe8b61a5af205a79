package com.ib.nia.service;

/**
 * A pricing service that asks the risk-feed model pricing for quotes.
 */
public abstract class QuoteRequest extends PricingService {

	@Override
	public ServiceType getServiceType() {
		// Served under PricingService.jalvaTraMdlPricing, as ServiceType maps it.
		return ServiceType.QUOTE_REQUEST;
	}
}

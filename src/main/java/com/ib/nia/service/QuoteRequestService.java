package com.ib.nia.service;


/**
 * The quote request service of the risk-feed model pricing.
 */
public class QuoteRequestService extends PricingService {

	public QuoteRequestService() {
	}

	@Override
	public ServiceType getServiceType() {
		return ServiceType.QUOTE_REQUEST;
	}
}

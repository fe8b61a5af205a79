package com.ib.nia.service;

/**
 * The quote request service of the risk-feed model pricing.
 */
public class QuoteRequestService extends QuoteRequest {

	/**
	 * Holds nothing of its own; its type comes from QuoteRequest.
	 */
	public QuoteRequestService() {
	}
}

package com.ib.nia.service;

/**
 * The risk-feed model pricing service of a quote request.
 */
public class ListFactory extends BasicService {

	public ListFactory(QuoteRequest pricer) {
		// Only a QuoteRequest can be its pricer.
		super(pricer);
	}
}

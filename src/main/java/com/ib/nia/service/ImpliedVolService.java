package com.ib.nia.service;

/**
 * The implied-vol service of an implied-vol subscription.
 */
public class ImpliedVolService extends FundamentalsSubscription {

	public ImpliedVolService(ContractFundamentalsListener pricer) {
		// Adds nothing to FundamentalsSubscription; the contracts stay on the listener.
		super(pricer);
	}
}

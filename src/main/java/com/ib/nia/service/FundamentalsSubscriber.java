package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A subscription to the fundamentals of one contract.
 */
public class FundamentalsSubscriber extends PricingService {

	private final ContractID conid;

	public FundamentalsSubscriber(ContractID conid) {
		this.conid = conid;
	}

	/** The contract whose fundamentals are subscribed. */
	public ContractID getData() {
		// Returns the subscribed contract's id, the only thing this service holds.
		return conid;
	}

	@Override
	public ServiceType getServiceType() {
		return ServiceType.FUNDAMENTALS_SUB;
	}
}

package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A subscription to the model data of one contract.
 */
public class ServiceSubscription extends PricingService {

	private final ContractID conid;

	public ServiceSubscription(ContractID conid) {
		this.conid = conid;
	}

	/** The contract subscribed to. */
	public ContractID getValue() {
		return conid;
	}

	@Override
	public ServiceType getServiceType() {
		return ServiceType.DATA_SUBSCRIPTION;
	}
}

package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A subscription to the model data of one contract.
 */
public class ServiceSubscription extends DataSubscription {

	private final ContractID conid;

	public ServiceSubscription(ContractID conid) {
		this.conid = conid;
	}

	/** The contract subscribed to. */
	public ContractID getValue() {
		// The id given at construction, which never changes.
		return conid;
	}
}

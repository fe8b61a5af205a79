package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The service of an implied-vol subscription: the contracts it covers can be added and removed
 * while it runs.
 */
public class FundamentalsSubscription extends BasicService {

	public FundamentalsSubscription(ContractFundamentalsListener pricer) {
		super(pricer);
	}

	private ContractFundamentalsListener listener() {
		// The cast holds because the constructor takes only a ContractFundamentalsListener.
		return (ContractFundamentalsListener) getPricer();
	}

	public void add(ContractID contractId) {
		// This locks the listener, the same lock as its update and getData. The check and the add
		// then act as one step, and no id is added twice.
		synchronized (listener()) {
			if (!listener().getContractIds().contains(contractId)) {
				listener().getContractIds().add(contractId);
			}
		}
	}

	public void remove(ContractID contractId) {
		synchronized (listener()) {
			listener().getContractIds().remove(contractId);
		}
	}
}

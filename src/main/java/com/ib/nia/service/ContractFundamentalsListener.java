package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The implied-vol subscription of a set of contracts: it keeps the latest implied-vol results
 * (data points by contract id).
 */
public class ContractFundamentalsListener extends PricingService {
	private final Collection<ContractID> contractIds;
	/**
	 * Replaced whole on each update and never changed in place. Guarded by this object's lock.
	 */
	private Map dataByContract = new HashMap();

	public ContractFundamentalsListener() {
		this(null);
	}

	public ContractFundamentalsListener(Collection<ContractID> contractIds) {
		// Copied, so the caller's later changes don't reach it. Null gives an empty list.
		this.contractIds = contractIds == null ? new ArrayList<ContractID>() : new ArrayList<ContractID>(contractIds);
	}

	public Collection<ContractID> getContractIds() {
		// This is the live list. FundamentalsSubscription changes it while holding this object's
		// lock.
		return contractIds;
	}

	/** Takes the implied-vol results by contract. */
	public synchronized void update(Map dataByContract) {
		// The map is copied, so the caller may reuse its own. A null map throws
		// NullPointerException.
		this.dataByContract = new HashMap(dataByContract);
	}

	public synchronized Map getData() {
		// Readers get their own copy, which later updates leave unchanged.
		return new HashMap(dataByContract);
	}

	@Override
	public ServiceType getServiceType() {
		return ServiceType.CONTRACT_FUNDAMENTALS;
	}
}

package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A pricing service for the flags of a set of contracts.
 */
public class BranchFlags extends PricingService {

	private final Collection<ContractID> conids;

	public BranchFlags(Collection<ContractID> conids) {
		// The collection is copied, so the caller's later changes don't reach it. Null gives an
		// empty list.
		this.conids = conids == null ? new ArrayList<ContractID>() : new ArrayList<ContractID>(conids);
	}

	public Collection<ContractID> getConids() {
		return conids;
	}

	@Override
	public ServiceType getServiceType() {
		return ServiceType.BRANCH_FLAGS;
	}
}

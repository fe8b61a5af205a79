package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The contracts of a layout.
 */
public class LayoutContext extends PricingService {

	private final Collection<ContractID> conids;

	public LayoutContext(Collection<ContractID> conids) {
		// Copied, so the caller's later changes don't reach it. Null gives an empty list.
		this.conids = conids == null ? new ArrayList<ContractID>() : new ArrayList<ContractID>(conids);
	}

	public Collection<ContractID> getConids() {
		return conids;
	}

	@Override
	public ServiceType getServiceType() {
		return ServiceType.LAYOUT_CONTEXT;
	}
}

package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A service that shows the errors of a set of contracts.
 */
public class ErrorPopupService extends PricingService {

	private final Collection<ContractID> conids;

	public ErrorPopupService() {
		// With no contracts the list starts empty.
		this(null);
	}

	public ErrorPopupService(Collection<ContractID> conids) {
		// Copied, so the caller's later changes don't reach it. Null gives an empty list.
		this.conids = conids == null ? new ArrayList<ContractID>() : new ArrayList<ContractID>(conids);
	}

	/** The contracts whose errors are shown. */
	public Collection<ContractID> getConids() {
		return conids;
	}

	@Override
	public ServiceType getServiceType() {
		return ServiceType.ERROR_POPUP;
	}
}

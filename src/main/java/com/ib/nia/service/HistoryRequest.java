package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * A model pricing request for a set of contracts; it keeps the latest results by contract.
 */
public class HistoryRequest extends PricingService {

	private final Collection<ContractID> conids;
	/**
	 * Replaced whole on each update and never changed in place. Guarded by this object's lock.
	 */
	private Map valuesByContract = new HashMap();

	public HistoryRequest() {
		this(null);
	}

	public HistoryRequest(Collection<ContractID> conids) {
		// Copied, so the caller's later changes don't reach it. Null gives an empty list.
		this.conids = conids == null ? new ArrayList<ContractID>() : new ArrayList<ContractID>(conids);
	}

	public Collection<ContractID> getConids() {
		return conids;
	}

	/** True when the request holds its quote (bid, ask and size). */
	public boolean isReady() {
		// Always false here. SymbolAddPanel, which holds a quote, returns true.
		return false;
	}

	/** Takes the pricing results by contract. */
	public synchronized void update(Map valuesByContract) {
		// The map is copied, so the caller may change it afterwards. A null map throws
		// NullPointerException.
		this.valuesByContract = new HashMap(valuesByContract);
	}

	public synchronized Map getValues() {
		// Hands out a copy, which later updates leave unchanged.
		return new HashMap(valuesByContract);
	}

	@Override
	public ServiceType getServiceType() {
		return ServiceType.HISTORY_REQUEST;
	}
}

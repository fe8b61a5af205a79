package com.ib.nia.refstore;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;

import java.util.HashSet;
import java.util.Set;

/**
 * The contracts whose reference data (dividends) were asked for under one reference key. An entry
 * is fresh for a contract once the contract is marked, until it is cleared.
 */
public class ReferenceEntry {
	private final RefStoreKey key;
	/**
	 * Guarded by this object's lock. A contract id is held once, however often it is marked.
	 */
	private final Set<ContractID> marked = new HashSet<ContractID>();

	public ReferenceEntry(RefStoreKey key) {
		this.key = key;
	}

	public RefStoreKey getKey() {
		return key;
	}

	/** Notes that the reference data of the contract were asked for. */
	public synchronized void mark(ContractID conid) {
		marked.add(conid);
	}

	public synchronized boolean isFresh(Contract contract) {
		// Freshness goes only by the contract's id, looked up in the marked set.
		return marked.contains(contract.getConid());
	}

	/** The data of the contract must be asked for again. */
	public synchronized void clear(ContractID conid) {
		// Removing an id that was never marked does nothing.
		marked.remove(conid);
	}
}

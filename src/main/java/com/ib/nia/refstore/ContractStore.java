package com.ib.nia.refstore;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The contracts known to the model, by conid, and the basket compositions they belong to. A conid
 * is pending from the moment its contract message arrives until its contract is stored.
 */
public class ContractStore {
	private final Map<ContractID, Contract> contracts = new HashMap<ContractID, Contract>();
	private final Set<ContractID> pending = new HashSet<ContractID>();
	/**
	 * The basket store keeps its own lock, apart from this store's.
	 */
	private final BasketStore basketStore = new BasketStore();

	public BasketStore getBasketStore() {
		return basketStore;
	}

	public synchronized void markPending(ContractID conid) {
		// A conid already stored never becomes pending again.
		if (!contracts.containsKey(conid))
			pending.add(conid);
	}

	public synchronized boolean isPending(ContractID conid) {
		return pending.contains(conid);
	}

	/** The stored contract, or null. */
	public synchronized Contract getContract(ContractID conid) {
		return contracts.get(conid);
	}

	/** Stores the contract, replacing the one stored under its conid. */
	public synchronized void putContract(Contract contract) {
		contracts.put(contract.getConid(), contract);
		// Storing ends the pending state; a contract stored without being marked first is simply
		// not pending.
		pending.remove(contract.getConid());
	}
}

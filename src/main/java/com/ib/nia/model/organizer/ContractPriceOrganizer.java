package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.nia.refstore.RefStoreKey;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The price of one contract in the model, with the reference key it came under. Each update is
 * passed on to the organizers listening to this one (for example scenario copies).
 */
public class ContractPriceOrganizer {
	private final ContractOrganizer manager;
	private final Contract contract;
	/**
	 * Copy-on-write so updates can walk the listeners without the lock while others add or remove
	 * them.
	 */
	private final List<ContractPriceOrganizer> listeners = new CopyOnWriteArrayList<ContractPriceOrganizer>();
	private ContractPrice price;
	private RefStoreKey key;

	public ContractPriceOrganizer(ContractOrganizer manager, Contract contract) {
		this.manager = manager;
		this.contract = contract;
		// Starts with an empty price for the conid, so getPrice is never null before the first
		// update.
		this.price = new ContractPrice(contract.getConid());
	}

	public ContractOrganizer getManager() {
		return manager;
	}

	public Contract getContract() {
		return contract;
	}

	/** The last price; all values are NaN until one is set. */
	public synchronized ContractPrice getPrice() {
		return price;
	}

	public synchronized RefStoreKey getKey() {
		return key;
	}

	public void updatePrice(ContractPrice pi, RefStoreKey key) {
		// Price and key are set together; listeners are called after the lock is released so this
		// lock is not held while they take theirs.
		synchronized (this) {
			this.price = pi;
			this.key = key;
		}
		for (ContractPriceOrganizer listener : listeners)
			listener.updatePrice(pi, key);
	}

	public void addListener(ContractPriceOrganizer listener) {
		listeners.add(listener);
	}

	public void removeListener(ContractPriceOrganizer listener) {
		listeners.remove(listener);
	}

	/** Stops passing updates on. */
	public void dispose() {
		// The organizer still takes updates itself after dispose.
		listeners.clear();
	}
}

package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.contract.OptionContract.Right;
import com.ib.nia.model.data.VolatilityEntry;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The options of one right under one expiry, and the volatility they are priced with. A new
 * volatility makes the organizers listening to this one update theirs.
 */
public class OptionOrganizer {
	private final ContractOrganizer manager;
	private final Right right;
	private final Set<OptionContract> contracts = new HashSet<OptionContract>();
	private final List<OptionOrganizer> listeners = new CopyOnWriteArrayList<OptionOrganizer>();
	private RightOrganizer parent;
	/**
	 * Null until set; ContractNode then finds no model volatility.
	 */
	private VolatilityEntry volatility;

	public OptionOrganizer(ContractOrganizer manager, Right right) {
		this.manager = manager;
		this.right = right;
	}

	public ContractOrganizer getManager() {
		return manager;
	}

	public Right getRight() {
		return right;
	}

	/** The expiry level holding this organizer; set when it is added there. */
	public synchronized RightOrganizer getParent() {
		return parent;
	}

	/**
	 * Package-private; RightOrganizer.addOption sets it when it takes the organizer.
	 */
	synchronized void setParent(RightOrganizer parent) {
		this.parent = parent;
	}

	public synchronized void addContract(OptionContract contract) {
		contracts.add(contract);
	}

	public synchronized Set<OptionContract> getContracts() {
		return new HashSet<OptionContract>(contracts);
	}

	public synchronized VolatilityEntry getVolatility() {
		return volatility;
	}

	/**
	 * The entry is stored under the lock and listeners are told outside it. Each listener takes
	 * its volatility again through updateVolatility rather than being handed this entry.
	 */
	public void setVolatility(VolatilityEntry entry) {
		synchronized (this) {
			this.volatility = entry;
		}
		for (OptionOrganizer listener : listeners)
			listener.updateVolatility();
	}

	/** Takes the volatility again from where it comes from; a plain organizer is its own source. */
	public void updateVolatility() {
	}

	/**
	 * Adding the same listener twice makes it update twice per change.
	 */
	public void addListener(OptionOrganizer listener) {
		listeners.add(listener);
	}

	public void removeListener(OptionOrganizer listener) {
		listeners.remove(listener);
	}

	public void dispose() {
		// Only stops passing changes on; the organizer stays in its parent.
		listeners.clear();
	}
}

package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.FutureContract;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.model.data.DataEntry;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The futures of one expiry in the model and their price. Each price update is passed on to the
 * organizers listening to this one (for example scenario copies).
 */
public class FutureOrganizer {
	private final ContractOrganizer manager;
	/**
	 * Null for the futures the contract organizer builds.
	 */
	private final Expiry expiry;
	private final Set<FutureContract> contracts = new HashSet<FutureContract>();
	private final List<FutureOrganizer> listeners = new CopyOnWriteArrayList<FutureOrganizer>();
	/**
	 * ContractPrice.INVALID, never null, until the first update.
	 */
	private ContractPrice price = ContractPrice.INVALID;

	public FutureOrganizer(ContractOrganizer manager, Expiry expiry) {
		this.manager = manager;
		this.expiry = expiry;
	}

	public ContractOrganizer getManager() {
		return manager;
	}

	public Expiry getExpiry() {
		return expiry;
	}

	public synchronized void addContract(FutureContract contract) {
		contracts.add(contract);
	}

	public synchronized Set getContracts() {
		// A copy, so callers can iterate it without the lock.
		return new HashSet<FutureContract>(contracts);
	}

	/** The model data (price offset) of the first of its futures that has one, or null. */
	public DataEntry getData() {
		// Follows the order of a HashSet copy, so with several futures holding offsets which one
		// is returned is not fixed.
		for (Object contract : getContracts()) {
			ContractID conid = ((FutureContract) contract).getConid();
			DataEntry data = manager.getPriceOffset(conid);
			if (data != null)
				return data;
		}
		return null;
	}

	public synchronized ContractPrice getPrice() {
		return price;
	}

	public void updatePrice(ContractPrice pi) {
		synchronized (this) {
			// Only the assignment is locked; listeners are told outside the lock, and the
			// copy-on-write list lets them change during the loop.
			this.price = pi;
		}
		for (FutureOrganizer listener : listeners)
			listener.updatePrice(pi);
	}

	public void addListener(FutureOrganizer listener) {
		listeners.add(listener);
	}

	public void removeListener(FutureOrganizer listener) {
		listeners.remove(listener);
	}

	public void dispose() {
		listeners.clear();
	}
}

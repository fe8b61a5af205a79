package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The options on one direct underlying, by expiry.
 */
public class OptionChain {
	private final ContractID underlyingId;
	private final Map<Expiry, ExpiryInstance> instances = new HashMap<Expiry, ExpiryInstance>();

	public OptionChain(ContractID underlyingId) {
		this.underlyingId = underlyingId;
	}

	public ContractID getUnderlyingId() {
		return underlyingId;
	}

	/** The instance of the expiry, made on first use. */
	public synchronized ExpiryInstance getInstance(Expiry expiry) {
		// A null expiry is a valid HashMap key, so a null-expiry instance is made and kept like
		// any other.
		ExpiryInstance instance = instances.get(expiry);
		if (instance == null) {
			instance = new ExpiryInstance(expiry);
			instances.put(expiry, instance);
		}
		return instance;
	}

	public synchronized Collection<ChainInstance> getInstances() {
		// A copy, so callers can iterate it without the lock.
		return new ArrayList<ChainInstance>(instances.values());
	}
}

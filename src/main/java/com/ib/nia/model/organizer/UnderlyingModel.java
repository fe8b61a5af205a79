package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The model of one root underlying: the option chains priced off it, one per direct underlying.
 */
public class UnderlyingModel {
	/**
	 * The root underlying; for an option that is not a derivative, the option itself.
	 */
	private final Contract underlying;
	private final Map<ContractID, OptionChain> chains = new HashMap<ContractID, OptionChain>();

	public UnderlyingModel(Contract underlying) {
		this.underlying = underlying;
	}

	public Contract getUnderlying() {
		return underlying;
	}

	/** The chain on the direct underlying, made on first use. */
	public synchronized OptionChain getChain(ContractID directUnderlying) {
		// Get-or-create under the lock, so each direct underlying has exactly one chain per model.
		OptionChain chain = chains.get(directUnderlying);
		if (chain == null) {
			chain = new OptionChain(directUnderlying);
			chains.put(directUnderlying, chain);
		}
		return chain;
	}

	public synchronized Collection<OptionChain> getOptionChains() {
		// A copy, so callers can iterate it without the lock.
		return new ArrayList<OptionChain>(chains.values());
	}
}

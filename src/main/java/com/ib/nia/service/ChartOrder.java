package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collection;

/**
 * A pricing service that works on an ordered set of contracts, written before its own fields.
 */
public interface ChartOrder {

	/**
	 * The contracts in the order the service works on them.
	 */
	Collection<ContractID> getContractIds();
}

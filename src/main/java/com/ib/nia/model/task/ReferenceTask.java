package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.nia.refstore.RefStoreKey;

import java.util.List;

/**
 * Told when reference data of the model changed.
 */
public interface ReferenceTask {

	/**
	 * Dividends and rates come with the store key they changed under; yield and price offset come
	 * by contract alone.
	 */
	void dividendsChanged(ContractID contractId, RefStoreKey key);

	void interestRatesChanged(Currency currency, RefStoreKey key);

	void underlyingYieldChanged(ContractID contractId);

	void priceOffsetChanged(ContractID contractId);

	/** The index may be referred to one of these contracts: their reference data are to be followed. */
	void schedule(ContractID indexId, List referenceContracts);
}

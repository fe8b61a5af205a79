package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.nia.refstore.RefStoreKey;

/**
 * Told when reference data of the model changed.
 */
public interface ReferenceTask {

	void dividendsChanged(ContractID contractId, RefStoreKey key);

	void interestRatesChanged(Currency currency, RefStoreKey key);

	void underlyingYieldChanged(ContractID contractId);

	void priceOffsetChanged(ContractID contractId);
}

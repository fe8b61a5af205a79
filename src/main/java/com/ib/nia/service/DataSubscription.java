package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.Interest;
import com.ib.nia.refstore.RefStoreKey;

import java.util.List;
import java.util.SortedMap;

/**
 * A subscription to the model-navigator data: it takes the rates, dividends, currencies, contract
 * references, model data, rate entries, aliases, mappings and futures the navigator sends.
 */
public interface DataSubscription {

	void setLabel(String label);

	void addInterest(Interest interest, RefStoreKey key);

	void addDividend(DividendSchedule2 dividend, RefStoreKey key);

	void addCurrency(Currency currency, RefStoreKey key);

	void addContractRef(ContractID contractId, RefStoreKey key);

	void setDataEntries(SortedMap dataEntries);

	void setRateEntries(SortedMap rateEntries);

	void setContractAliases(SortedMap contractAliases);

	void addContractMapping(ContractID contractId, RefStoreKey key);

	void addFutures(ContractID contractId, List futures);
}

package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.Interest;
import com.ib.nia.refstore.RefStoreKey;

import java.util.List;
import java.util.SortedMap;

/**
 * A subscription to the model-navigator data: it is told the rates, dividends, currencies,
 * contract references, model data, rate entries, aliases, mappings and futures the navigator
 * sends. A subscription takes what it needs; the others are let pass.
 */
public abstract class DataSubscription extends PricingService {

	@Override
	public ServiceType getServiceType() {
		// All subscriptions share one type, so they are served under PricingService.mdlNav.
		return ServiceType.DATA_SUBSCRIPTION;
	}

	/**
	 * Every hook does nothing here. A subclass overrides only what it takes, and the rest are
	 * dropped.
	 */
	public void setLabel(String label) {
	}

	/**
	 * The key says which reference data the rate belongs to.
	 */
	public void addInterest(Interest interest, RefStoreKey key) {
	}

	public void addDividend(DividendSchedule2 dividend, RefStoreKey key) {
	}

	public void addCurrency(Currency currency, RefStoreKey key) {
	}

	public void addContractRef(ContractID contractId, RefStoreKey key) {
	}

	public void setDataEntries(SortedMap dataEntries) {
	}

	public void setRateEntries(SortedMap rateEntries) {
	}

	public void setContractAliases(SortedMap contractAliases) {
	}

	public void addContractMapping(ContractID contractId, RefStoreKey key) {
	}

	public void addFutures(ContractID contractId, List futures) {
	}
}

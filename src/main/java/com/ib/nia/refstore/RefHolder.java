package com.ib.nia.refstore;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.Interest;

/**
 * A view of the reference data a store keeps under one key: the dividends of each contract and the
 * rates of each currency stored under it.
 */
public class RefHolder {
	private final RefStore store;
	private final RefStoreKey key;

	public RefHolder(RefStore store, RefStoreKey key) {
		this.store = store;
		this.key = key;
	}

	public RefStoreKey getKey() {
		return key;
	}

	/** The dividends of the contract stored under this key, or null. */
	public DividendSchedule2 getDividends(ContractID conid) {
		// Reads only this holder's key, whatever the contract's current key is.
		return store.getDividends(conid, key);
	}

	/** The rates of the currency stored under this key, or null. */
	public Interest getInterest(Currency currency) {
		// Asking for a rate makes an empty cache under the key when none exists.
		return store.getInterestCache(key).getInterest(currency);
	}
}

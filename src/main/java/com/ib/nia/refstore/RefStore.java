package com.ib.nia.refstore;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.Interest;
import com.ib.jolt.ref.interest.UnderlyingYield;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.nia.model.data.DataEntry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The reference data of the model: dividends by contract and interest rates by currency, each
 * kept under the reference keys they came with, plus the underlying yields and price offsets by
 * contract. For each contract and currency one key is current: the one set, or else the one last
 * stored under.
 */
public class RefStore {
	private final Map<RefStoreKey, Map<ContractID, DividendSchedule2>> dividends = new HashMap<RefStoreKey, Map<ContractID, DividendSchedule2>>();
	private final Map<ContractID, RefStoreKey> dividendKeys = new HashMap<ContractID, RefStoreKey>();
	private final Map<RefStoreKey, InterestCache> interests = new HashMap<RefStoreKey, InterestCache>();
	private final Map<Currency, RefStoreKey> interestKeys = new HashMap<Currency, RefStoreKey>();
	private final Map<ContractID, UnderlyingYield> yields = new HashMap<ContractID, UnderlyingYield>();
	private final Map<ContractID, DataEntry> priceOffsets = new HashMap<ContractID, DataEntry>();
	private final Map<ContractID, ContractPrice> prices = new HashMap<ContractID, ContractPrice>();

	public synchronized void storeDividends(DividendSchedule2 schedule, RefStoreKey key) {
		Map<ContractID, DividendSchedule2> byContract = dividends.get(key);
		if (byContract == null) {
			byContract = new HashMap<ContractID, DividendSchedule2>();
			dividends.put(key, byContract);
		}
		byContract.put(schedule.getContractId(), schedule);
		dividendKeys.put(schedule.getContractId(), key);
	}

	public synchronized RefStoreKey getDividendsKey(ContractID contractId) {
		return dividendKeys.get(contractId);
	}

	public synchronized void setDividendsKey(ContractID contractId, RefStoreKey key) {
		dividendKeys.put(contractId, key);
	}

	/** The dividends of the contract under its current key, or null. */
	public synchronized DividendSchedule2 getDividends(ContractID contractId) {
		RefStoreKey key = dividendKeys.get(contractId);
		Map<ContractID, DividendSchedule2> byContract = key == null ? null : dividends.get(key);
		return byContract == null ? null : byContract.get(contractId);
	}

	public synchronized void storeInterest(Interest interest, RefStoreKey key) {
		getInterestCache(key).put(interest);
		if (!interestKeys.containsKey(interest.getCurrency()))
			interestKeys.put(interest.getCurrency(), key);
	}

	public synchronized RefStoreKey getInterestKey(Currency currency) {
		return interestKeys.get(currency);
	}

	public synchronized void setInterestKey(Currency currency, RefStoreKey key) {
		interestKeys.put(currency, key);
	}

	/** The rates stored under the key; empty when there are none. */
	public synchronized InterestCache getInterestCache(RefStoreKey key) {
		InterestCache cache = interests.get(key);
		if (cache == null) {
			cache = new InterestCache();
			interests.put(key, cache);
		}
		return cache;
	}

	/** The rates of the currency under its current key, or null. */
	public synchronized Interest getInterest(Currency currency) {
		RefStoreKey key = interestKeys.get(currency);
		return key == null ? null : getInterestCache(key).getInterest(currency);
	}

	public synchronized void storeUnderlyingYield(ContractID contractId, UnderlyingYield yield) {
		yields.put(contractId, yield);
	}

	public synchronized void removeUnderlyingYield(ContractID contractId) {
		yields.remove(contractId);
	}

	public synchronized UnderlyingYield getUnderlyingYield(ContractID contractId) {
		return yields.get(contractId);
	}

	public synchronized void storePriceOffset(ContractID contractId, DataEntry offset) {
		priceOffsets.put(contractId, offset);
	}

	public synchronized void removePriceOffset(ContractID contractId) {
		priceOffsets.remove(contractId);
	}

	public synchronized DataEntry getPriceOffset(ContractID contractId) {
		return priceOffsets.get(contractId);
	}

	public synchronized void storePrice(ContractID contractId, ContractPrice price) {
		prices.put(contractId, price);
	}

	/** The last price of the contract, or null. */
	public synchronized ContractPrice getPrice(ContractID contractId) {
		return prices.get(contractId);
	}

	/** The store is held in memory only; there is nothing to write out. */
	public void flush() {
	}

	/** Drops the dividends and rates kept under keys that are no longer current. */
	public synchronized void compact() {
		for (Iterator<Map.Entry<RefStoreKey, Map<ContractID, DividendSchedule2>>> i = dividends.entrySet().iterator(); i.hasNext();) {
			Map.Entry<RefStoreKey, Map<ContractID, DividendSchedule2>> e = i.next();
			for (Iterator<ContractID> c = e.getValue().keySet().iterator(); c.hasNext();) {
				if (!e.getKey().equals(dividendKeys.get(c.next())))
					c.remove();
			}
			if (e.getValue().isEmpty())
				i.remove();
		}
		for (Iterator<Map.Entry<RefStoreKey, InterestCache>> i = interests.entrySet().iterator(); i.hasNext();) {
			if (!interestKeys.containsValue(i.next().getKey()))
				i.remove();
		}
	}

	/** Empties the store. */
	public synchronized void reset() {
		dividends.clear();
		dividendKeys.clear();
		interests.clear();
		interestKeys.clear();
		yields.clear();
		priceOffsets.clear();
		prices.clear();
	}
}

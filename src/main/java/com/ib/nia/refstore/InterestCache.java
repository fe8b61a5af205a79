package com.ib.nia.refstore;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.Interest;

import java.util.HashMap;
import java.util.Map;

/**
 * The interest rates stored under one reference key, by currency.
 */
public class InterestCache {
	private final Map<Currency, Interest> rates = new HashMap<Currency, Interest>();

	public synchronized Interest getInterest(Currency currency) {
		return rates.get(currency);
	}

	/**
	 * Writes are package-private; only the refstore package stores or clears rates.
	 */
	synchronized void put(Interest interest) {
		// One rate per currency: a later rate for the same currency replaces the earlier one.
		rates.put(interest.getCurrency(), interest);
	}

	synchronized void clear() {
		rates.clear();
	}
}

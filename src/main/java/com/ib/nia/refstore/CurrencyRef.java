package com.ib.nia.refstore;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.control.ControlContext;

import java.util.HashSet;
import java.util.Set;

/**
 * The currencies whose reference data (rates) were asked for under one reference key, and the date
 * that data is for.
 */
public class CurrencyRef {
	private final RefStoreKey key;
	private final Set<Currency> marked = new HashSet<Currency>();

	public CurrencyRef(RefStoreKey key) {
		this.key = key;
	}

	public RefStoreKey getKey() {
		return key;
	}

	/** The date of the reference data: today. */
	protected Expiry getExpiry() {
		return new Expiry(ControlContext.getInstance().getCurrentTime());
	}

	/** Notes that the rates of the currency were asked for. */
	public synchronized void mark(Currency currency) {
		marked.add(currency);
	}

	public synchronized boolean isMarked(Currency currency) {
		return marked.contains(currency);
	}
}

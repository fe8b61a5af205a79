package com.ib.nia.refstore;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.control.ControlContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The currencies whose reference data (rates) were asked for under one reference key, and the date
 * that data is for.
 */
public class CurrencyRef {
	private final RefStoreKey key;
	private final Set<Currency> marked = new HashSet<Currency>();
	private final List<CurrencyRef> subscribers = new ArrayList<CurrencyRef>();

	public CurrencyRef(RefStoreKey key) {
		this.key = key;
	}

	public RefStoreKey getKey() {
		return key;
	}

	/** The date of the reference data: today. */
	protected Expiry getExpiry() {
		// Taken from the current time on each call, not fixed when the node is made.
		return new Expiry(ControlContext.getInstance().getCurrentTime());
	}

	/** Notes that the rates of the currency were asked for. */
	public void mark(Currency currency) {
		List<CurrencyRef> targets;
		synchronized (this) {
			marked.add(currency);
			targets = new ArrayList<CurrencyRef>(subscribers);
		}
		// Subscribers are marked outside this lock from a copy, so a chain of nodes never holds
		// two locks at once. Subscriptions must not lead back to this node, since marking would
		// recurse without end.
		for (CurrencyRef ref : targets)
			ref.mark(currency);
	}

	public synchronized boolean isMarked(Currency currency) {
		return marked.contains(currency);
	}

	/** True once the rates of the currency were asked for. */
	public boolean contains(Currency currency) {
		return isMarked(currency);
	}

	/** The node is marked with every currency this one holds now or is marked with later. */
	public void addSubscriber(CurrencyRef ref) {
		Set<Currency> current;
		synchronized (this) {
			if (!subscribers.contains(ref))
				subscribers.add(ref);
			// Marks held now are copied under the lock and passed on after it; marks added in
			// between reach the subscriber through the list.
			current = new HashSet<Currency>(marked);
		}
		for (Currency currency : current)
			ref.mark(currency);
	}

	public synchronized void removeSubscriber(CurrencyRef ref) {
		subscribers.remove(ref);
	}
}

package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.OptionContract.Right;
import com.ib.jolt.ref.time.Expiry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * One expiry of an option chain, holding an option organizer for each right.
 */
public class RightOrganizer {
	private final Expiry expiry;
	/**
	 * EnumMap: at most one organizer per right, walked in the right's declaration order.
	 */
	private final Map<Right, OptionOrganizer> options = new EnumMap<Right, OptionOrganizer>(Right.class);

	public RightOrganizer(Expiry expiry) {
		this.expiry = expiry;
	}

	public Expiry getExpiry() {
		return expiry;
	}

	public synchronized OptionOrganizer getOption(Right right) {
		return options.get(right);
	}

	/** Holds the organizer under its right, replacing the one held before, and becomes its parent. */
	public synchronized void addOption(OptionOrganizer option) {
		// The contract organizer calls this only when the right has none yet, so nothing is
		// replaced there.
		options.put(option.getRight(), option);
		option.setParent(this);
	}

	public synchronized Collection<OptionOrganizer> getOptions() {
		// A copy, so callers can iterate it without the lock.
		return new ArrayList<OptionOrganizer>(options.values());
	}
}

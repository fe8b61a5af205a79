package com.ib.nia.model.organizer;

import com.ib.jolt.ref.time.Expiry;

/**
 * One instance (expiry) of an option chain.
 */
public interface ChainInstance {

	/**
	 * May be null, as the contract organizer builds every instance under a null expiry.
	 */
	Expiry getExpiry();
}

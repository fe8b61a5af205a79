package com.ib.jolt.ref.time;

import java.util.ArrayList;

/**
 * Values kept by expiry, in expiry order, as an editor reads and changes them.
 */
public interface TimeSeries
{
	Object clone() throws CloneNotSupportedException;

	int size();

	/** The expiries, in order. */
	ArrayList getExpiries();

	/** The entries, in expiry order. */
	ArrayList getEntries();

	ExpiryEntry getEntry( Expiry expiry );

	Object getValue( Expiry expiry );

	/**
	 * Interest.parse fills its rates through put, with one call per expiry.
	 */
	void put( Expiry expiry, Object value );

	void add( TimeEntry entry );

	Object remove( Expiry expiry );
}

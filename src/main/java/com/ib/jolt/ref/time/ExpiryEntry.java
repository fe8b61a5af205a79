package com.ib.jolt.ref.time;

import com.ib.jolt.ref.SortableItem;

/**
 * A value keyed by an expiry, as held in an ExpiryMap; a Curve hands out entries keyed by its
 * year offsets instead, read through getKey.
 */
public class ExpiryEntry extends TimeEntry
{
	public ExpiryEntry( Object key, Object value )
	{
		super((Comparable)key, value);
	}

	public Expiry getExpiry()
	{
		// This throws ClassCastException for entries a Curve hands out, whose keys are year
		// offsets.
		return (Expiry)getKey();
	}
}

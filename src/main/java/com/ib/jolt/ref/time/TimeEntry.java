package com.ib.jolt.ref.time;

import com.ib.jolt.ref.SortableItem;

/**
 * A value of a time series with the expiry it belongs to; entries sort by expiry.
 */
public class TimeEntry extends SortableItem
{
	/**
	 * The key must be Comparable so that entries can be sorted by it.
	 */
	public TimeEntry( Comparable key, Object value )
	{
		super(key, value);
	}
}

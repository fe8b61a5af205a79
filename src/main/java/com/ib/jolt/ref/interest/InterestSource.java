package com.ib.jolt.ref.interest;

import com.ib.jolt.ref.time.Expiry;

/**
 * The lending yield of an underlying as it comes from the model: a curve of rates by the years
 * from its expiry.
 */
public class InterestSource extends InterestCurve
{
	/**
	 * This builds a curve with no expiry to count the years from.
	 */
	public InterestSource()
	{
		super();
	}

	public InterestSource( Expiry curveExpiry )
	{
		super(curveExpiry);
	}
}

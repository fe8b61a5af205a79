package com.ib.jolt.ref.interest;

import com.ib.jolt.ref.time.Expiry;

/**
 * Interest rate data of a contract, such as the yield of an underlying: rates by the years from
 * its expiry.
 */
public class InterestData extends InterestCurve
{
	/**
	 * Without an expiry, the year offsets of the rates are tied to no date.
	 */
	public InterestData()
	{
		super();
	}

	public InterestData( Expiry curveExpiry )
	{
		super(curveExpiry);
	}
}

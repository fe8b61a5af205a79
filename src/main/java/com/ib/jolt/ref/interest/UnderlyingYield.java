package com.ib.jolt.ref.interest;

/**
 * The yield of an underlying, as rates by the years from its expiry.
 */
public interface UnderlyingYield
{
	/**
	 * InterestCurve returns 0 for an empty curve and holds its end rates flat.
	 */
	double getRate( double years );

	String format();
}

package com.ib.jolt.ref.interest;

/**
 * The interest rate of a contract. Written as the rate.
 */
public class InterestRate
{
	private final double rate;

	public InterestRate( double rate )
	{
		this.rate = rate;
	}

	public double getRate()
	{
		return rate;
	}

	public String serialize()
	{
		// Double.toString keeps full precision, so RateEntry.parse reads back the same value.
		return Double.toString(rate);
	}

	@Override
	public String toString()
	{
		return serialize();
	}
}

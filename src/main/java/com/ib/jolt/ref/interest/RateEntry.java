package com.ib.jolt.ref.interest;

import java.text.ParseException;

/**
 * The interest rate of a contract. Written as the rate.
 */
public class RateEntry
{
	private final double rate;

	public RateEntry( double rate )
	{
		this.rate = rate;
	}

	public double getRate()
	{
		return rate;
	}

	public String serialize()
	{
		return Double.toString(rate);
	}

	public static RateEntry parse( String s ) throws ParseException
	{
		try
		{
			return new RateEntry(Double.parseDouble(s.trim()));
		}
		catch (NumberFormatException e)
		{
			throw new ParseException("Not a rate: " + s, 0);
		}
	}

	@Override
	public String toString()
	{
		return serialize();
	}
}

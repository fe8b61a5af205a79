package com.ib.jolt.ref.interest;

import java.text.ParseException;

/**
 * The interest rate of a contract as a pricing message carries it; read back from its text.
 */
public class RateEntry extends InterestRate
{
	public RateEntry( double rate )
	{
		super(rate);
	}

	public static RateEntry parse( String s ) throws ParseException
	{
		try
		{
			// Surrounding whitespace is allowed. A null text throws NullPointerException, not
			// ParseException.
			return new RateEntry(Double.parseDouble(s.trim()));
		}
		catch (NumberFormatException e)
		{
			throw new ParseException("Not a rate: " + s, 0);
		}
	}
}

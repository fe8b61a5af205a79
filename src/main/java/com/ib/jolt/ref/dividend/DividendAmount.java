/*
 * Holds a dividend amount with an optional pay date and converts it to and from the text "amount"
 * or "amount&date", where the date part is the Expiry's own serialized form.
 */
package com.ib.jolt.ref.dividend;

import com.ib.jolt.ref.time.Expiry;

import java.text.ParseException;

public class DividendAmount
{
	private double amount;
	private Expiry payDate;

	public DividendAmount(double amount, Expiry payDate)
	{
		this.amount  = amount;
		this.payDate = payDate;
	}

	public double getAmount()
	{
		return amount;
	}

	public void setAmount( double amount )
	{
		this.amount = amount;
	}

	public Expiry getPayDate()
	{
		return payDate;
	}

	public void setPayDate( Expiry payDate )
	{
		this.payDate = payDate;
	}

	@Override
	public String toString()
	{
		// A null pay date writes the bare amount, which parse reads back with a null date.
		if (payDate != null)
			return amount + "&" + payDate.serialize();
		else
			return Double.toString(amount);
	}

	public static DividendAmount parse(String s) throws ParseException
	{
		DividendAmount result;
        String[] x = s.split("&");

        // Only the first two &-separated parts are used, and a non-numeric amount throws
        // NumberFormatException rather than ParseException.
        if (x.length > 1)
		{
            // amount and pay date separated by "&"
            result = new DividendAmount(Double.parseDouble(x[0]), new Expiry(x[1]));
		}
		else    // amount only, no pay date
            result = new DividendAmount(Double.parseDouble(s), null);

		return result;
	}
}

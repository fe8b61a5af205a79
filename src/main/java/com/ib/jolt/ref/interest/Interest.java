package com.ib.jolt.ref.interest;

import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.ExpiryEntry;
import com.ib.jolt.ref.time.ExpiryMap;
import com.ib.jolt.util.LogWriter;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * The forward interest rates of a currency, one rate per expiry. serialize() writes
 * "CUR|yyyyMMdd~rate;yyyyMMdd~rate..." and parse() reads it back.
 */
public class Interest extends ExpiryMap
{
	private final Currency currency;
	private boolean derived = false;

	public Interest( Currency currency )
	{
		// A null currency becomes DEFAULT, so getCurrency and serialize never see null.
		this.currency = currency == null ? Currency.DEFAULT : currency;
	}

	public Currency getCurrency()
	{
		return currency;
	}

	/** True when the rates were derived by the model rather than given. */
	public boolean isDerived()
	{
		return derived;
	}

	public void setDerived( boolean derived )
	{
		this.derived = derived;
	}

	/** A copy with its own entries; null when the copy fails. */
	@Override
	public Object clone()
	{
		try
		{
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			LogWriter.Debug(this, new Object[]{"Cannot clone"});
			return null;
		}
	}

	/** The key rates are ordered by in a message: the currency, then the text of the rates. */
	public String getSortKey()
	{
		// serialize already starts with the currency, so a USD curve with one point gives
		// "USD|USD|yyyyMMdd~0.05".
		return currency + "|" + serialize();
	}

	/** The name of the rates: their currency. */
	public Currency getName()
	{
		return currency;
	}

	/** The expiries, in order. */
	@Override
	public ArrayList<Expiry> getExpiries()
	{
		// The cast assumes ExpiryMap builds its list as an ArrayList. Any other list type throws
		// ClassCastException here.
		return (ArrayList<Expiry>) super.getExpiries();
	}

	/** The rates with their expiries, in expiry order. */
	@Override
	public ArrayList<ExpiryEntry> getEntries()
	{
		return (ArrayList<ExpiryEntry>) super.getEntries();
	}

	/** The rates as a curve keyed by years from the given date; earlier expiries count as 0 years. */
	public InterestCurve getForwardCurve( Expiry from )
	{
		InterestCurve curve = new InterestCurve(from);
		populateCurve(curve);
		return curve;
	}

	public String serialize()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(currency).append('|');
		boolean first = true;
		for (ExpiryEntry e : getEntries())
		{
			if (!first)
				sb.append(';');
			first = false;
			// The value is written by its toString, and parse reads it back with Double.valueOf.
			// Values must be Doubles for the text to round-trip.
			sb.append(e.getExpiry().toYYYYMMDD()).append('~').append(e.getValue());
		}
		return sb.toString();
	}

	/** Reads the text written by serialize; "null" gives null. */
	public static Interest parse( String s ) throws ParseException
	{
		if (s == null || s.equals("null"))
			return null;
		int bar = s.indexOf('|');
		if (bar < 0)
			throw new ParseException("Bad interest [" + s + "]", 0);
		Interest interest = new Interest(Currency.parse(s.substring(0, bar)));
		String body = s.substring(bar + 1);
		// A body with no points gives an empty Interest. This matches what serialize writes when
		// there are no entries.
		if (body.isEmpty())
			return interest;
		String[] points = body.split(";");
		for (int i = 0; i < points.length; i++)
		{
			// A point without "~" or with a bad number throws a RuntimeException. It is reported
			// with the point index as the error offset. A bad date throws Expiry's own
			// ParseException unchanged.
			String[] p = points[i].split("~");
			try
			{
				interest.put(new Expiry(p[0]), Double.valueOf(p[1]));
			}
			catch (RuntimeException e)
			{
				throw new ParseException("Bad interest point [" + points[i] + "]", i);
			}
		}
		return interest;
	}
}

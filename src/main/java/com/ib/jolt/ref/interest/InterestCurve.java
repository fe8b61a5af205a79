package com.ib.jolt.ref.interest;

import com.ib.jolt.ref.time.Curve;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.ExpiryEntry;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Interest rates keyed by the years from the curve expiry; rates between two points are
 * interpolated linearly and held flat beyond the first and last point. Written as
 * "years~rate;years~rate".
 */
public class InterestCurve extends Curve implements UnderlyingYield
{
	public InterestCurve()
	{
		this(null);
	}

	public InterestCurve( Expiry curveExpiry )
	{
		super(curveExpiry);
	}

	public void setRate( double years, double rate )
	{
		putPoint(Double.valueOf(years), Double.valueOf(rate));
	}

	public void addPoint( double years, double rate )
	{
		setRate(years, rate);
	}

	/** The rate at the given years, or 0 for an empty curve. */
	public double getRate( double years )
	{
		ArrayList entries = getEntries();
		if (entries.isEmpty())
			return 0.0;
		ExpiryEntry prev = null;
		for (Object o : entries)
		{
			ExpiryEntry e = (ExpiryEntry)o;
			double t = ((Number)e.getKey()).doubleValue();
			double r = ((Number)e.getValue()).doubleValue();
			// Entries must be in ascending year order, because the first point at or above the
			// requested years ends the search.
			if (years <= t)
			{
				// Before the first point, the first rate is held flat.
				if (prev == null || years == t)
					return r;
				double t0 = ((Number)prev.getKey()).doubleValue();
				double r0 = ((Number)prev.getValue()).doubleValue();
				// Points (1, 0.02) and (2, 0.04) give 0.03 at 1.5 years.
				return r0 + (r - r0) * (years - t0) / (t - t0);
			}
			prev = e;
		}
		// Past the last point, the last rate is held flat. prev is set here because the list is
		// not empty.
		return ((Number)prev.getValue()).doubleValue();
	}

	public String format()
	{
		StringBuilder sb = new StringBuilder();
		for (Object o : getEntries())
		{
			ExpiryEntry e = (ExpiryEntry)o;
			if (sb.length() > 0)
				sb.append(';');
			sb.append(e.getKey()).append('~').append(e.getValue());
		}
		return sb.toString();
	}

	/** Reads the text written by format; "null" gives null. */
	public static InterestCurve parse( String s ) throws ParseException
	{
		if (s == null || s.equals("null"))
			return null;
		// The parsed curve has no curve expiry, so its year keys are tied to no date.
		InterestCurve curve = new InterestCurve();
		if (s.isEmpty())
			return curve;
		String[] points = s.split(";");
		for (int i = 0; i < points.length; i++)
		{
			String[] p = points[i].split("~");
			try
			{
				curve.setRate(Double.parseDouble(p[0]), Double.parseDouble(p[1]));
			}
			catch (RuntimeException e)
			{
				throw new ParseException("Bad interest point [" + points[i] + "]", i);
			}
		}
		return curve;
	}
}

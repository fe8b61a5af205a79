package com.ib.jolt.ref.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * A calendar day (or instant) used as the key of expiry-based curves and schedules; written and
 * parsed as yyyyMMdd.
 */
public class Expiry implements Comparable, Cloneable
{
	/** Guard flag read by the time classes; zero is the plain behaviour. */
	public static int controlFlag = 0;

	private static final double MILLIS_PER_YEAR = 365.0 * 24 * 60 * 60 * 1000;

	private final GregorianCalendar cal;

	public Expiry( long millis )
	{
		// The calendar uses the default time zone, so the calendar day of an instant depends on
		// the JVM settings.
		cal = new GregorianCalendar();
		cal.setTimeInMillis(millis);
	}

	public Expiry( Date date )
	{
		this(date.getTime());
	}

	public Expiry( Calendar calendar )
	{
		this(calendar.getTimeInMillis());
	}

	public Expiry( Expiry other )
	{
		this(other.cal.getTimeInMillis());
	}

	/** Parses yyyyMMdd. */
	public Expiry( String yyyymmdd ) throws ParseException
	{
		this(parse(yyyymmdd));
	}

	private static long parse( String s ) throws ParseException
	{
		if (s == null)
			throw new ParseException("null expiry", 0);
		SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
		// Strict parsing rejects impossible values, such as month 13, instead of rolling them
		// over.
		fmt.setLenient(false);
		String t = s.trim();
		Date d = fmt.parse(t);
		// parse ignores text after the date, so the length check is what rejects trailing
		// characters.
		if (t.length() != 8)
			throw new ParseException("bad expiry: " + s, 0);
		// The result is local midnight of that day in the default time zone.
		return d.getTime();
	}

	public static Expiry valueOf( String s ) throws ParseException
	{
		return new Expiry(s);
	}

	/** The text form read back by the String constructor. */
	public String serialize()
	{
		return toYYYYMMDD();
	}

	public GregorianCalendar cal()
	{
		// This returns the live calendar. Changing it changes this expiry's order, equality and
		// hash.
		return cal;
	}

	public String toYYYYMMDD()
	{
		// A new formatter is made per call because SimpleDateFormat holds mutable state and must
		// not be shared between threads.
		return new SimpleDateFormat("yyyyMMdd").format(cal.getTime());
	}

	public boolean before( Expiry other )
	{
		return cal.getTimeInMillis() < other.cal.getTimeInMillis();
	}

	public boolean after( Expiry other )
	{
		return cal.getTimeInMillis() > other.cal.getTimeInMillis();
	}

	/** True when this expiry falls on a later calendar day than the given calendar. */
	public boolean isDayAfter( Calendar other )
	{
		return dayNumber(cal) > dayNumber(other);
	}

	private static int dayNumber( Calendar c )
	{
		// Day 32 of year Y gives Y*1000+32. DAY_OF_YEAR never exceeds 366, so the numbers follow
		// calendar order.
		return c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);
	}

	/** Years (of 365 days) from one expiry to another; negative when to lies before from. */
	public static double getYearsTillExpiry( Expiry from, Expiry to )
	{
		// Two expiries 182.5 days apart give 0.5. Leap days are not adjusted for.
		return (to.cal.getTimeInMillis() - from.cal.getTimeInMillis()) / MILLIS_PER_YEAR;
	}

	public int compareTo( Object o )
	{
		// Order and equality go by instant, not by calendar day, so two times on the same day
		// differ.
		long a = cal.getTimeInMillis();
		long b = ((Expiry)o).cal.getTimeInMillis();
		return a < b ? -1 : (a == b ? 0 : 1);
	}

	@Override
	public boolean equals( Object o )
	{
		return o instanceof Expiry && ((Expiry)o).cal.getTimeInMillis() == cal.getTimeInMillis();
	}

	@Override
	public int hashCode()
	{
		return Long.hashCode(cal.getTimeInMillis());
	}

	@Override
	public Object clone()
	{
		return new Expiry(this);
	}

	@Override
	public String toString()
	{
		return toYYYYMMDD();
	}
}

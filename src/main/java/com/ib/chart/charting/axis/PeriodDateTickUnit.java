package com.ib.chart.charting.axis;

import solleza.data.DataPoint;
import solleza.data.DurationParser;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import jutils.HistoryRequest;

import org.jfree.chart.axis.DateTickUnit;

/**
 * Date tick unit that resolves the tick dates against the points of the chart data.
 */
public class PeriodDateTickUnit extends DateTickUnit {
	private final ChartData dataSource;
	private final GregorianCalendar calendar;

	/** the resolution */
	private final DurationParser period;

	/**
	 * @return the period
	 */
	public DurationParser getPeriod() {
		return period;
	}

	/**
	 * @param period the period resolution
	 * @param multiple valid multiples e.g. 1,2,3,...
	 * @param df the date format, also supplies the time zone
	 * @param dataSource the chart data used to resolve dates
	 */
	public PeriodDateTickUnit(DurationParser period, int multiple, DateFormat df, ChartData dataSource) {
		// The base tick unit is always DAY times the multiple; the real step size comes from the
		// period in addToDate.
		super(DateTickUnit.DAY, multiple, DateTickUnit.DAY, multiple, df);

		this.period = period;
		this.calendar = new GregorianCalendar(df.getTimeZone());
		this.dataSource = dataSource;
	}

	/**
	 * @param timeStamp in ms
	 * @return resolved date
	 */
	Date resolveDate(long timeStamp) {
		DataPoint dp = dataSource.getPoint(timeStamp);
		if (dp == null) {
			// if we are unable to resolve the date then take the raw value
			return new Date(timeStamp);
		}

		// special handling for RT
		if (dataSource.isRealtime()) {

			final long start = dp.getStart();
			// Long.MAX_VALUE marks a bar with no start yet; the lookup is retried one day later,
			// so this recurses until some later timestamp resolves or finds no point.
			if (start == Long.MAX_VALUE) {
				// no start yet, try the next day (86400000 ms)
				return resolveDate(timeStamp + 86400000L);
			}

			// prepare start for view
			long startNormalized;
			final long end = dp.getEnd();
			int cmpStart = start < end ? -1 : start == end ? 0 : 1;

			// A start before the end means the bar spans time, so its end is used, shifted back by
			// the zone offset in effect at that instant.
			if (cmpStart < 0) {
				// take the end of this bar, shifted by the time zone offset
				startNormalized = dp.getEnd() - this.calendar.getTimeZone().getOffset(dp.getEnd());
			} else {
				// A start equal to or after the end is mapped to the session start by the chart
				// data.
				startNormalized = this.dataSource.toSessionStart(start);
			}

			return new Date(startNormalized);
		} else if (dp.isClosed()) {
			// Closed historical bars resolve to their end time; open ones fall through and retry
			// on the following day.
			return new Date(dp.getEnd());
		}

		// for non closed bars on historical data get the next day
		return resolveDate(timeStamp + 86400000L);
	}

	/**
	 * Advances the date by this unit's period and resolves it against the chart data.
	 *
	 * @see org.jfree.chart.axis.DateTickUnit#addToDate(java.util.Date)
	 */
	@Override
	public Date addToDate(Date base) {
		if (base == null) {
			return null;
		}

		long hold = base.getTime();
		// The calendar is shared instance state, so each call overwrites it and calls must not
		// interleave across threads.
		this.calendar.setTimeInMillis(hold);

		// on RT do the adjustment in the resolver of the Date
		if (!this.dataSource.isRealtime()) {
			// align the calendar day before stepping
			HistoryRequest.normalizeDay((Calendar) this.calendar);
		}

		if (this.period == DurationParser.DAY) {
			this.calendar.add(Calendar.DAY_OF_YEAR, getCount());
			return resolveDate(this.calendar.getTimeInMillis());
		}

		if (this.period == DurationParser.WEEK) {
			this.calendar.add(Calendar.WEEK_OF_YEAR, getCount());
			// After stepping, the date snaps back to Sunday of that week, e.g. a Wednesday plus 1
			// week lands on the following Sunday.
			this.calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
			return resolveDate(this.calendar.getTimeInMillis());
		}

		if (this.period == DurationParser.QUARTER) {
			// A quarter is three months per count, so a count of 2 moves six months, then snaps to
			// the first of the month.
			this.calendar.add(Calendar.MONTH, 3 * getCount());
			this.calendar.set(Calendar.DAY_OF_MONTH, 1);
			return resolveDate(this.calendar.getTimeInMillis());
		}

		if (this.period == DurationParser.MONTH) {
			this.calendar.add(Calendar.MONTH, getCount());
			this.calendar.set(Calendar.DAY_OF_MONTH, 1);
		}

		// Periods other than day, week, quarter or month are not stepped here, and the normalized
		// base time itself is resolved.
		return resolveDate(this.calendar.getTimeInMillis());
	}
}

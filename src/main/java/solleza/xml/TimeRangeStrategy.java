/*
 * Abstract base for the query time-range strategies, with one shared instance of each kind as a
 * constant and the static helpers those strategies share. Each apply reads graph and chart
 * settings, explicit dates and a duration in seconds, and writes time length, step, start time or
 * end time into the Query. Dates pass through ContractDetails, a GregorianCalendar subtype, and
 * are stored as their formatted strings. Most helpers branch on QueryResponse.flowGuard, which is
 * read afresh on each call.
 */
package solleza.xml;

import solleza.SymbolClassifier;
import solleza.data.DurationParser;
import solleza.settings.TimePeriod;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Level;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.AppLogger;
import jutils.ChartLogWriter;
import jutils.ContractDetails;
import jutils.FuturesEfpKind;

public abstract class TimeRangeStrategy {

	/**
	 * Callers select a strategy through these shared instances; for example, API.toString()
	 * returns "API".
	 */
	public static final TimeRangeStrategy API = new ApiStrategy();

	public static final TimeRangeStrategy START_END = new StartEndStrategy();

	public static final TimeRangeStrategy EXTERNAL_DATE = new ExternalDateStrategy();

	public static final TimeRangeStrategy PRE_QUERY = new PreQueryStrategy();

	public static final TimeRangeStrategy LENGTH = new LengthStrategy();

	public static final TimeRangeStrategy LENGTH_TO_NOW = new LengthToNowStrategy();

	public static final TimeRangeStrategy DAILY_LENGTH = new DailyLengthStrategy();

	public static final TimeRangeStrategy DAILY_LENGTH_TO_NOW = new DailyLengthToNowStrategy();

	public static final TimeRangeStrategy APPROX_STEP = new ApproxStepStrategy();

	public static final TimeRangeStrategy DEFAULT = new DefaultStrategy();

	public static final TimeRangeStrategy FROM_END = new FromEndStrategy();

	public static final TimeRangeStrategy FROM_START = new FromStartStrategy();

	/**
	 * The package-private constructor keeps subclasses inside this package.
	 */
	TimeRangeStrategy() {
	}

	public abstract void apply(TwsGraphSettings graphSettings, TwsChartSettings chartSettings, Date startDate,
			Date endDate, long durationSeconds, Query query);

	/**
	 * With flowGuard false, the range is widened only when the query has a sub-day step and is
	 * also whole-days; in every other case EMPTY is returned. With flowGuard true, widening
	 * depends on hasSubDayStep alone.
	 */
	static FuturesEfpKind computeRange(Query query, Date startDate, Date endDate) {
		boolean isAligned = QueryResponse.flowGuard;
		boolean intradayStepVisible = query.hasSubDayStep();
		if (!isAligned) {
			if (!intradayStepVisible)
				return FuturesEfpKind.EMPTY;
			intradayStepVisible = query.isWholeDays();

		}

		if (intradayStepVisible) {
			long alignedStartMillis = startDate.getTime();
			long alignedEndMillis = endDate.getTime();

			// Floor the start to midnight
			alignedStartMillis -= startDate.getTime() % (1000L * 60L * 60L * 24L);

			long endTimeOfTheDay;

			// The remainder of epoch millis over one day places day boundaries at UTC midnight,
			// whatever the default time zone. An end exactly at midnight gives zero and is left as
			// it is.
			endTimeOfTheDay = endDate.getTime() % (1000L * 60L * 60L * 24L);

			// If the provided end is later than midnight then we set it to the beginning
			// of the day and add one whole day in order to make sure that we have
			// all data until provided end.
			if (!isAligned) {
				// Example: an end 50 hours after the epoch leaves a remainder of 2 hours, and
				// adding 22 hours moves it to 72 hours.
				if (endTimeOfTheDay > 0)
					alignedEndMillis += 1000L * 60L * 60L * 24L - endTimeOfTheDay;
			} else
				alignedEndMillis = endTimeOfTheDay;

			return new FuturesEfpKind(alignedStartMillis, alignedEndMillis);
		} 

		return FuturesEfpKind.EMPTY;
	}

	/**
	 * The value is taken as seconds and scaled to millis before it is formatted in the given unit.
	 */
	static void queryTime(long durationSeconds, Query query, DurationParser durationUnit) {
		query.setTimeLength(durationUnit.format(durationSeconds * 1000L));
	}

	static void applyEndTime(ContractDetails endDate, Query query) {
		query.setEndTime(endDate.format());
	}


	private static void applyStartTime(ContractDetails startDate, Query query) {
		query.setStartTime(startDate.format());
	}


	/**
	 * The start comes from the given date or the chart settings and is moved back by
	 * durationSeconds. The end comes from the given date or the chart's end date.
	 */
	static void applyStartEnd(TwsChartSettings chartSettings, Date startDate, Date endDate, long durationSeconds,
			Query query) {
		ContractDetails truncatedStart = resolveStart(chartSettings, startDate, durationSeconds);
		ContractDetails truncatedEnd = resolveEnd(chartSettings, endDate);

		query.setStartTime(truncatedStart.format());
		query.setEndTime(truncatedEnd.format());
	}

	/**
	 * With flowGuard false and a non-null startDate, the result is that date minus
	 * durationSeconds. Otherwise the chart's start date is used when flowGuard is false and the
	 * start date is set; failing that, the new ContractDetails is moved back by the chart period.
	 * In both fallbacks the duration is then subtracted.
	 */
	private static ContractDetails resolveStart(TwsChartSettings chartSettings, Date startDate, long durationSeconds) {
		boolean isTruncated = QueryResponse.flowGuard;
		ContractDetails truncatedStart = new ContractDetails();

		block7:
		{
			if (!isTruncated) {
				if (startDate == null)
					break block7;
				truncatedStart.setTime(startDate);
			}

			if (!isTruncated) {
				TimeRangeStrategy.subtractSeconds(durationSeconds, truncatedStart);
				return truncatedStart;
			}
		}

		if (!isTruncated && chartSettings.getStartDate() != null)
			truncatedStart = chartSettings.getStartDate().copy();
		else
			subtractPeriod(chartSettings.getPeriod(), truncatedStart);
		subtractSeconds(durationSeconds, truncatedStart);
		return truncatedStart;
	}

	/**
	 * With flowGuard false, the given endDate is used, then the chart's end date, then a new
	 * ContractDetails. With flowGuard true, the chart's end date is returned as it is.
	 */
	private static ContractDetails resolveEnd(TwsChartSettings chartSettings, Date endDate) {
		boolean isTruncated = QueryResponse.flowGuard;
		ContractDetails truncatedEnd = new ContractDetails();

		block3: {
			if (!isTruncated) {
				if (endDate == null)
					break block3;
				truncatedEnd.setTime(endDate);
			}

			if (!isTruncated)
				return truncatedEnd;
		}

		ContractDetails settingsEnd = chartSettings.getEndDate();
		if (isTruncated)
			return settingsEnd;
		if (settingsEnd != null)
			truncatedEnd = chartSettings.getEndDate();
		return truncatedEnd;
	}

	/**
	 * Length is the range plus the minimum duration. Example: a three-day range capped by a
	 * one-day max period, plus 60 seconds, gives 86,460,000 ms.
	 */
	static void applyTimeLength(TwsChartSettings chartSettings, Date startDate, Date endDate, long minimumDurationSeconds,
			Query query, boolean useIncompleteBar) {
		boolean isTruncated = QueryResponse.flowGuard;
		long startMillis = startDate.getTime();
		long endMillis = endDate.getTime();
		long minimumMillis = minimumDurationSeconds * 1000L;
		boolean fixedStep = checkTimeLength(query);
		long rangeMillis = endMillis - startMillis;

		DurationParser bestUnit = chartSettings.getMaxPeriod().getAlignUnit();

		// A daily step keeps the full range, with no cap and no trimming of future time.
		if (!fixedStep && !isTruncated) {
			long maxMillis = chartSettings.getMaxPeriod().getMillis();
			if (maxMillis < rangeMillis)
				rangeMillis = maxMillis;

			// Leave out the part of the range that lies in the future
			if (useIncompleteBar) {
				long nowMillis = ContractDetails.currentMillis();
				if (endMillis > nowMillis)
					rangeMillis -= endMillis - nowMillis;
			}
		}

		long lengthMillis = rangeMillis + minimumMillis;
		if (!isTruncated) {
			// When the length is shorter than the max period's unit, DurationParser.forMillis may
			// supply a finer unit; a null result keeps the coarser one.
			if (lengthMillis < bestUnit.getMillis()) {
				DurationParser alternateUnit = DurationParser.forMillis(lengthMillis);
				if (alternateUnit != null)
					bestUnit = alternateUnit;
			}
			// A compareTo result below zero means the unit is finer than DAY, which daily steps do
			// not accept.
			if (fixedStep && bestUnit.compareTo(DurationParser.DAY) < 0)
				bestUnit = DurationParser.DAY;
		}
		String formattedLength = bestUnit.format(lengthMillis);
		AppLogger.log(ChartLogWriter.DebugArea.QUERY, Level.FINEST, "set timeLength",
				new Object[] { Long.valueOf(startMillis), Long.valueOf(endMillis), Long.valueOf(rangeMillis),
						Long.valueOf(minimumMillis), Boolean.valueOf(fixedStep), Boolean.valueOf(useIncompleteBar),
						bestUnit, formattedLength });

		query.setTimeLength(formattedLength);
	}

	/**
	 * Returns true when SymbolClassifier treats the step, or with flowGuard false the approximate
	 * step, as daily.
	 */
	static boolean checkTimeLength(Query query) {
		boolean shouldTruncate = QueryResponse.flowGuard;
		boolean stepIsNonEvent = SymbolClassifier.isDailyStep(query.getStep());
		if (!shouldTruncate) {
			if (!stepIsNonEvent)
				stepIsNonEvent = SymbolClassifier.isDailyStep(query.getApproxStep());
			if (!stepIsNonEvent)
				return false;
		}

		return stepIsNonEvent;
	}

	/**
	 * Despite its name, this sets the query's end time, to the earlier of startDate and a new
	 * ContractDetails. A null startDate keeps the latter. Nothing is written when flowGuard is
	 * true.
	 */
	static void clampStart(Date startDate, Query query) {
		boolean shouldTruncate = QueryResponse.flowGuard;
		ContractDetails truncatedStart = new ContractDetails();
		if (!shouldTruncate) {
			if (startDate != null && startDate.getTime() < truncatedStart.getTimeInMillis())
				truncatedStart.setTime(startDate);

			applyEndTime(truncatedStart, query);
		}
	}

	static void setEndNow(Query query) {
		applyEndTime(new ContractDetails(), query);
	}

	/**
	 * The duration is subtracted from the object returned by getStartDate, which is then written
	 * as the start time.
	 */
	static void setLengthFromEnd(TwsChartSettings chartSettings, long durationSeconds, Query query) {
		ContractDetails truncatedStart = chartSettings.getStartDate();
		subtractSeconds(durationSeconds, truncatedStart);
		query.setStartTime(truncatedStart.format());
	}

	/**
	 * A null startDate leaves the new ContractDetails unchanged as the start time. Nothing is
	 * written when flowGuard is true.
	 */
	static void setStartDate(Date startDate, Query query) {
		boolean shouldTruncate = QueryResponse.flowGuard;
		ContractDetails truncatedStart = new ContractDetails();
		if (!shouldTruncate) {
			if (startDate != null)
				truncatedStart.setTime(startDate);

			applyStartTime(truncatedStart, query);
		}
	}

	private static void subtractPeriod(TimePeriod period, GregorianCalendar startDate) {
		// In long millis, so periods of more than about 24.8 days do not overflow.
		startDate.setTimeInMillis(startDate.getTimeInMillis() - period.getMillis());
	}

	/**
	 * Calendar.add carries the change across fields, so 90,000 seconds moves the start back by one
	 * day and one hour.
	 */
	private static void subtractSeconds(long durationSeconds, ContractDetails startDate) {
		// durationSeconds must fit in an int.
		startDate.add(Calendar.SECOND, (int) (-durationSeconds));
	}
}

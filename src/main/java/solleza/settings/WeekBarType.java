/*
 * Defines the one-week bar period and moves timestamps back to the start of their week, counting
 * Monday as the first day.
 */
package solleza.settings;

import java.util.Calendar;

import solleza.data.DurationParser;

import ji18n.Language;

import jutils.ContractDetails;

class WeekBarType extends BarPeriod {
	WeekBarType() { super(null); }

	@Override public int getPeriodCode() { return 12; }
	@Override public String getLabel() { return "1 week"; }
	@Override public long getDurationMillis() { return 604800000L; }
	@Override public String toString() { return Language.get("1_Week_Bar"); }
	@Override public DurationParser getBarType() { return DurationParser.WEEK; }

	@Override
	public long alignToWeekStart(long timestamp) {
		// Truncates to a whole day in epoch milliseconds; a negative remainder moves negative
		// times forward, so -1 becomes 0.
		long adjusted = timestamp - (timestamp % 86400000L);
		int dayOfWeek = ContractDetails.toCalendar(adjusted).get(Calendar.DAY_OF_WEEK);
		boolean aligned = dayOfWeek == Calendar.MONDAY;

		if (!aligned) {
			// Calendar numbers Sunday 1 and Monday 2, so Sunday steps back 6 days and Wednesday
			// (4) steps back 2.
			if (dayOfWeek < Calendar.MONDAY) { adjusted -= (7 - dayOfWeek) * 86400000L; }
			else { adjusted -= (dayOfWeek - Calendar.MONDAY) * 86400000L; }
		}

		return adjusted;
	}
}

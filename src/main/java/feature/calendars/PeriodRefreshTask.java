/*
 * Runnable that maps a facade period to a calendar period for the trading calendar's current date.
 * It then applies a navigation context built from the source key's type and region to the owner's
 * model, without forcing, so an unchanged context has no effect.
 */
package feature.calendars;

import feature.calendars.content.CalendarKey;
import feature.calendars.content.CalendarPeriod;

import jutils.StringUtils;

class PeriodRefreshTask implements Runnable {
	final CalendarContext owner;
	final StreetCalendarFacade.Period period;
	final CalendarKey source;

	PeriodRefreshTask(CalendarContext owner, StreetCalendarFacade.Period period, CalendarKey source) {
		this.owner = owner;
		this.period = period;
		this.source = source;
	}

	public void run() {
		String date = CalendarContext.getAppContext().getSession().getTradingCalendar().getCurrentDate();
		CalendarPeriod aPeriod = null;
		if (period == StreetCalendarFacade.Period.TODAY) {
			aPeriod = CalendarPeriod.findByDate(date);
			if (aPeriod == null) aPeriod = CalendarPeriod.TODAY;
		} else if (period == StreetCalendarFacade.Period.PREVIOUS_BUSINESS_DAY) {
			aPeriod = CalendarPeriod.findPreviousBusinessDayByDate(date);
			if (aPeriod == null) aPeriod = CalendarPeriod.YESTERDAY;
		} else {
			aPeriod = CalendarPeriod.TODAY;
			StringUtils.logWarning("Unexpected period:" + period);
		}
		// create nav context
		NavContext navContext = new NavContext(source.getType(), aPeriod, source.getRegion());
		CalendarContext.modelOf(owner).applyNavContext(navContext, false);
	}
}

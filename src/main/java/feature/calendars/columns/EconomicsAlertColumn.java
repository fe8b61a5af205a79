/*
 * Supplies alert data for economics and event rows by copying each row's date, time type, name and
 * alert key into an AlertData. Economics entries are tested first, so an entry that is both kinds
 * uses the economics fields. Any other entry gets AlertData.EMPTY.
 */
package feature.calendars.columns;

import feature.calendars.content.AlertData;
import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.EconomicsEntry;
import feature.calendars.ui.EventEntry;

public class EconomicsAlertColumn extends CalendarAlertBaseColumn {
	@Override
	protected AlertData getAlertData(CalendarEntry calendarEntry) {
		if (!(calendarEntry instanceof EconomicsEntry) && !(calendarEntry instanceof EventEntry))
			return AlertData.EMPTY;
		return (calendarEntry instanceof EconomicsEntry) ? toAlertData((EconomicsEntry) calendarEntry)
				: toAlertData((EventEntry) calendarEntry);
	}

	private AlertData toAlertData(EconomicsEntry entry) {
		return new AlertData(entry.getReleaseDate(), entry.getReleaseTimeType(), entry.getIndicatorName(),
				entry.getAlertKey());
	}

	private AlertData toAlertData(EventEntry entry) {
		return new AlertData(entry.getEventDate(), entry.getEventTimeType(), entry.getEventName(),
				entry.getAlertKey());
	}
}

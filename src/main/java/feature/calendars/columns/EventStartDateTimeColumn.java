/*
 * Formats an event's start date in a left-aligned column at view order 0, drawn with the empty
 * renderer. Entries whose details type is NONE show nothing. Otherwise the start date is formatted
 * against the table's period, or a null period when there is no table, using the time type from
 * getDateTimeType, and the result is right-padded.
 */
package feature.calendars.columns;

import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.data.CalendarDetails;
import feature.calendars.content.data.DateTimeType;
import feature.calendars.content.data.DetailsType;
import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.CalendarTable2;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class EventStartDateTimeColumn extends AbstractEventColumn {
	private final boolean m_dateOnly;

	public EventStartDateTimeColumn() {
		this(false);
	}

	public EventStartDateTimeColumn(boolean dateOnly) {
		super(0, true, SwingConstants.LEFT);
		m_dateOnly = dateOnly;
	}

	@Override
	public String getEventText(CalendarEntry e) {
		CalendarDetails details = (e == null) ? null : e.getDetails();
		if (details != null && details.getDetailsType() == DetailsType.NONE)
			return null;

		DateTimeType dateTimeType = getDateTimeType(e);
		CalendarPeriod period = (e.getTable() == null) ? null : e.getTable().getPeriod();

		String startField = formatPeriodDate(period, e.getStartDate(), dateTimeType, false, false);
		return padRight(startField);
	}

	/**
	 * In date-only mode any type other than DNS becomes TNS; otherwise the entry's own type is
	 * kept. Subclasses override this method to change the rule.
	 */
	protected DateTimeType getDateTimeType(CalendarEntry e) {
		return m_dateOnly ? ((e.getStartTimeType() == DateTimeType.DNS) ? e.getStartTimeType() : DateTimeType.TNS)
				: e.getStartTimeType();
	}

	@Override
	public TableCellRenderer getCellRenderer(CalendarTable2 jtable) {
		return emptyRenderer;
	}
}

/*
 * Date-only start column for earnings rows. Unless the start type is DNS or the entry is a
 * DebuggableComponent, the type is forced to TNS before formatting.
 */
package feature.calendars.columns;

import feature.calendars.content.data.DateTimeType;
import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.DebuggableComponent;

public class EarningsStartDateTimeColumn extends EventStartDateTimeColumn {

	public EarningsStartDateTimeColumn() {
		super(true);
	}

	@Override
	protected DateTimeType getDateTimeType(CalendarEntry e) {
		if (e.getStartTimeType() == DateTimeType.DNS)
			return e.getStartTimeType();
		if (e instanceof DebuggableComponent)
			return e.getStartTimeType();
		return DateTimeType.TNS;
	}

}

package feature.calendars;

import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.CalendarRegion;
import feature.calendars.content.CalendarType;

/**
 * What a street events calendar opens on: the kind of events, the day, the region and the
 * filters.
 */
public interface CalendarDefaults {

    CalendarType getType();

    CalendarPeriod getPeriod();

    CalendarRegion getRegion();

    boolean isPortfolioFilter();

    boolean isMonitoredFilter();

    boolean isAllEventsFilter();

    /** True when the navigation context shows the same calendar type as these defaults. */
    default boolean isSameType(NavContext context) {
        return getType() == context.getType();
    }
}

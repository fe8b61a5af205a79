package feature.calendars;

import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.CalendarRegion;
import feature.calendars.content.CalendarType;

/**
 * The predefined calendars: today's economic events or today's corporate earnings, for all
 * events.
 */
public enum StreetCalendarDefaultContent implements CalendarDefaults {
    ECONOMICS_EVENT(CalendarType.ECONOMIC),
    CORPORATE_EARNINGS(CalendarType.EARNINGS);

    private final CalendarType type;

    StreetCalendarDefaultContent(CalendarType type) {
        this.type = type;
    }

    /** Makes the content show this calendar for today in the given region. */
    public void applyToContent(StreetCalendarContent content, CalendarRegion region) {
        // The region passed in is used, not the US region getRegion returns.
        content.setType(type);
        content.setPeriod(getPeriod());
        content.setRegion(region);
    }

    @Override
    public CalendarType getType() {
        return type;
    }

    @Override
    public CalendarPeriod getPeriod() {
        // Every predefined calendar shows today.
        return CalendarPeriod.TODAY;
    }

    @Override
    public CalendarRegion getRegion() {
        return CalendarRegion.US;
    }

    /**
     * Only the all events box is on for predefined calendars; the portfolio and monitor boxes stay
     * off.
     */
    @Override
    public boolean isPortfolioFilter() {
        return false;
    }

    @Override
    public boolean isMonitoredFilter() {
        return false;
    }

    @Override
    public boolean isAllEventsFilter() {
        return true;
    }
}

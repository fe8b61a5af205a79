package feature.calendars;

import feature.calendars.content.CalendarRegion;
import feature.calendars.content.CalendarType;

/**
 * What a street-events calendar is asked for: the kind of events, the region, and optionally the
 * symbol they concern.
 */
public class CalendarEventKey {
    private final CalendarType type;
    private final CalendarRegion region;
    private final String symbol;

    /**
     * The symbol may be null when the calendar is not tied to one.
     */
    public CalendarEventKey(CalendarType type, CalendarRegion region, String symbol) {
        this.type = type;
        this.region = region;
        this.symbol = symbol;
    }

    /**
     * There is no equals or hashCode, so two keys with equal fields are still different keys.
     */
    public CalendarType getType() {
        return type;
    }

    public CalendarRegion getRegion() {
        return region;
    }

    public String getSymbol() {
        return symbol;
    }

    @Override
    public String toString() {
        return "CalendarEventKey[" + type + ", " + region + (symbol != null ? ", " + symbol : "") + "]";
    }
}

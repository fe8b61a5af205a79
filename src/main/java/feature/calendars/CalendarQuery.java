package feature.calendars;

import feature.calendars.content.CalendarRegion;
import feature.calendars.content.CalendarType;

/**
 * A street-events calendar asked for once its key is known: the same as a
 * {@link CalendarEventKey}, under the name the key collectors use.
 */
public class CalendarQuery extends CalendarEventKey {

    public CalendarQuery(CalendarType type, CalendarRegion region, String symbol) {
        super(type, region, symbol);
    }
}

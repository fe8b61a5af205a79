package feature.calendars.ui;

import java.util.ArrayList;

/**
 * Calendar entries in their shown order; the load steps filter, sort and trim it in place.
 */
public class CalendarEntryList extends ArrayList<CalendarEntry> {
    /**
     * ArrayList is Serializable, so the subclass declares its own version number.
     */
    private static final long serialVersionUID = 1L;
}

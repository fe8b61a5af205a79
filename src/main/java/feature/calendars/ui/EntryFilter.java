package feature.calendars.ui;

/**
 * Picks calendar entries, such as those a calendar leaves out.
 */
public interface EntryFilter {
    /**
     * True picks the entry.
     */
    boolean matches(CalendarEntry entry);
}

package feature.calendars.content;

/**
 * What a calendar request is kept under: its event index and its day.
 */
public interface EntryKey {

    /**
     * The event index; with the day from getDate it tells requests apart.
     */
    int getIndex();

    CalendarPeriod getDate();
}

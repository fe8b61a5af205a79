package feature.calendars.content;

/** Told when a calendar content got new data or a new status. */
public interface ContentListener {

    /**
     * Called once for each fireChanged; the status and events are read from the handle's data.
     */
    void contentChanged(CalendarContentHandle content);
}

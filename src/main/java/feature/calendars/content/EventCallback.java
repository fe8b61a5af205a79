package feature.calendars.content;

/**
 * Told the calendar event a street-events key or id resolved to, or why it could not be
 * resolved.
 */
interface EventCallback extends ResolvedValue {

    /**
     * Called with the resolved calendar; a failure arrives through onFailure instead.
     */
    void onEvent(AlertData item);

    /** A resolved calendar is told as its event. */
    @Override
    default void onResponse(InverseFormat calendarEvent) {
        onEvent(calendarEvent);
    }
}

package feature.calendars.content;

/**
 * Told the calendar a street-events key resolved to, or why it could not be resolved.
 */
interface ResolvedValue {

    void onResponse(InverseFormat calendarEvent);

    /**
     * Called instead of onResponse, with why the key did not resolve.
     */
    void onFailure(String reason);
}

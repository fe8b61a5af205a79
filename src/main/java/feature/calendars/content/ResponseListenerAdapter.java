package feature.calendars.content;

/**
 * Once the calendar is resolved, loads it for the caller's listener; a failure goes straight to it.
 */
class ResponseListenerAdapter implements ResolvedValue {
    final StreetCalendarLoader loader;
    final ResponseListener listener;

    ResponseListenerAdapter(StreetCalendarLoader loader, ResponseListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onResponse(InverseFormat calendarEvent) {
        // Resolving is only the first step; the loader then loads the calendar and answers the
        // listener.
        StreetCalendarLoader.invokeDeliver(loader, calendarEvent, listener);
    }

    @Override
    public void onFailure(String reason) {
        listener.onFailure(reason);
    }
}

package feature.calendars.content;

import feature.calendars.CalendarEventKey;

/**
 * Run once the news keys are resolved: resolves the calendar of the key for the listener.
 */
class AttributeWriter implements Runnable {
    final StreetCalendarLoader loader;
    final CalendarEventKey key;
    final ResolvedValue listener;

    AttributeWriter(StreetCalendarLoader loader, CalendarEventKey key, ResolvedValue listener) {
        this.loader = loader;
        this.key = key;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The result reaches the listener through the loader, not from this runnable, so failures
        // are handled there.
        StreetCalendarLoader.invokeEmitCached(loader, key, listener);
    }
}

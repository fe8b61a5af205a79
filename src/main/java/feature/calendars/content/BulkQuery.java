package feature.calendars.content;

/**
 * After a reconnect, requests the cached calendars again.
 */
class BulkQuery implements Runnable {
    final StreetCalendarLoader loader;

    BulkQuery(StreetCalendarLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // The loader alone decides what is requested again.
        StreetCalendarLoader.invokeRerequest(loader);
    }
}

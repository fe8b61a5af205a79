package feature.calendars.content;

/**
 * After a disconnect, drops the requests in flight so they are sent again on the next connect.
 */
class FormattedValueColumn implements Runnable {
    final StreetCalendarLoader loader;

    FormattedValueColumn(StreetCalendarLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // The loader does the dropping; this only runs it when scheduled.
        StreetCalendarLoader.invokeCancel(loader);
    }
}

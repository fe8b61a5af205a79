package feature.calendars;

/** The task of the filter debouncer: filters the calendar. */
class FieldBinder implements Runnable {
    final CalendarPanel panel;

    FieldBinder(CalendarPanel panel) {
        this.panel = panel;
    }

    /**
     * Runs after the debounce delay, however many changes restarted it.
     */
    public void run() {
        CalendarPanel.accessRefreshCalendar(panel);
    }
}

package feature.calendars;

/** The task of the refresh debouncer: filters the calendar with the current keys. */
class RefreshBinder implements Runnable {
    final CalendarPanel panel;

    RefreshBinder(CalendarPanel panel) {
        this.panel = panel;
    }

    /**
     * Runs once the contract keys or search text stopped changing.
     */
    public void run() {
        CalendarPanel.accessRefreshCalendar(panel);
    }
}

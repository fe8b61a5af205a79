package feature.calendars;

/** Fits the window to the calendar once data arrived. */
class LayoutRunner implements Runnable {
    final CalendarPanel panel;

    LayoutRunner(CalendarPanel panel) {
        this.panel = panel;
    }

    /**
     * Runs after data arrived, so the size fits the loaded calendar.
     */
    public void run() {
        CalendarPanel.accessFitToTab(panel);
    }
}

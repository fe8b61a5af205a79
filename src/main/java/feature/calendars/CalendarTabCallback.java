package feature.calendars;

/** Runs once a new calendar window is set up: the panel readies its tab and the model subscribes. */
class CalendarTabCallback implements Runnable {
    final CalendarFactory factory;
    final CalendarContext context;
    final CalendarPanel panel;

    CalendarTabCallback(CalendarFactory factory, CalendarContext context, CalendarPanel panel) {
        this.factory = factory;
        this.context = context;
        this.panel = panel;
    }

    /**
     * The tab is readied before the model becomes active, so updates find a ready panel.
     */
    public void run() {
        panel.onTabableReady();
        context.getModel().setActive(true);
    }
}

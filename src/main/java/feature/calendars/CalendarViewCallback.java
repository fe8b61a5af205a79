package feature.calendars;

/** Lets the calendar view tell its panel that new events arrived. */
public class CalendarViewCallback {
    final CalendarPanel panel;

    CalendarViewCallback(CalendarPanel panel) {
        this.panel = panel;
    }

    /**
     * Called when new events arrived; the panel handles them itself.
     */
    public void dataReceived() {
        panel.onDataReceived();
    }
}

package feature.calendars;

/** Delivers one model event to the model's listeners, on the event thread. */
class EventFireTask implements Runnable {
    final StreetCalendarModel model;
    final StreetCalendarModelEvent.Type type;
    final String text;

    EventFireTask(StreetCalendarModel model, StreetCalendarModelEvent.Type type, String text) {
        this.model = model;
        this.type = type;
        this.text = text;
    }

    /**
     * Type and text are fixed at construction, so the event is delivered as it was fired.
     */
    public void run() {
        StreetCalendarModel.accessDispatchEvent(model, type, text);
    }
}

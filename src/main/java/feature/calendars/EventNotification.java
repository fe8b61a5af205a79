package feature.calendars;

/** The model event that the model hands its listeners. */
class EventNotification extends StreetCalendarModelEvent {

    /**
     * Adds no state; the event carries the base type's model, type and text.
     */
    EventNotification(StreetCalendarModel model, StreetCalendarModelEvent.Type type, String text) {
        super(model, type, text);
    }
}

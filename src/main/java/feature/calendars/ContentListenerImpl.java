package feature.calendars;

import feature.calendars.content.CalendarContentHandle;
import feature.calendars.content.ContentListener;

/** Turns a change of the model's content into a content event of the model. */
class ContentListenerImpl implements ContentListener {
    final StreetCalendarModel model;

    /** The marker argument is unused; it only selects this constructor. */
    ContentListenerImpl(StreetCalendarModel model, Object marker) {
        this.model = model;
    }

    /**
     * Every content change fires CONTENT_CHANGED with the status text; the content and its data
     * must not be null.
     */
    public void contentChanged(CalendarContentHandle content) {
        model.fireEventWithText(StreetCalendarModelEvent.Type.CONTENT_CHANGED, content.getData().getStatus());
    }
}

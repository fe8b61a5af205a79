package feature.calendars;

import feature.calendars.content.CalendarContentHandle;

/** Hands the content the facade answered with to the model that asked for it. */
class ContentResponseHandler {
    final StreetCalendarModel model;

    ContentResponseHandler(StreetCalendarModel model) {
        this.model = model;
    }

    /**
     * Stores the answered content in the model as it was passed.
     */
    void onContent(CalendarContentHandle content) {
        StreetCalendarModel.accessSetContent(model, content);
    }
}

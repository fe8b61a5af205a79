package feature.calendars;

import veldaren.wintab.WintabListener;

/** The wintab listener of a street calendar model: a change of the trading day refreshes it to today. */
class StreetCalendarEventListener implements WintabListener {
    final StreetCalendarModel model;

    StreetCalendarEventListener(StreetCalendarModel model) {
        this.model = model;
    }

    /** The trading day changed to the date. */
    public void onTradingDateChanged(String date) {
        // The date string is passed on unchanged; reading it is left to the model.
        model.refreshToday(date);
    }
}

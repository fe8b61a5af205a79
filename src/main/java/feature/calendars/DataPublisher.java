package feature.calendars;

import trader.common.qfilter.FilterEvent;
import trader.common.qfilter.QuickFilterListener;

/** A change of the search text schedules a refresh of the calendar. */
class DataPublisher implements QuickFilterListener {
    final CalendarPanel panel;

    DataPublisher(CalendarPanel panel) {
        this.panel = panel;
    }

    /**
     * Restarts the debouncer, so fast typing filters only once after the last key.
     */
    public void onFilterChanged(FilterEvent event) {
        CalendarPanel.accessRefreshDebouncer(panel).restart();
    }
}

package feature.calendars;

import trader.common.qfilter.FilterChangeListener;
import trader.common.qfilter.FilterEvent;

/** A change of the search text filters the calendar again. */
class FilterListener implements FilterChangeListener {
    final CalendarPanel panel;

    FilterListener(CalendarPanel panel) {
        this.panel = panel;
    }

    /**
     * Filters at once, without the debouncer that the other search listener uses.
     */
    public void onFilterChanged(FilterEvent event) {
        CalendarPanel.accessOnFilterChanged(panel);
    }
}

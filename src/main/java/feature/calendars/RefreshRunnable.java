package feature.calendars;

import java.util.Set;

import feature.calendars.ui.CalendarView;

/** Filters the calendar later, once its view exists. */
class RefreshRunnable implements Runnable {
    final CalendarPanel panel;
    final String query;
    final Set scope;
    final boolean allEvents;

    /**
     * Query, keys and box state are taken when scheduled, not when run.
     */
    RefreshRunnable(CalendarPanel panel, String query, Set scope, boolean allEvents) {
        this.panel = panel;
        this.query = query;
        this.scope = scope;
        this.allEvents = allEvents;
    }

    public void run() {
        CalendarView view = CalendarPanel.accessCalendarView(panel);
        // Before the view exists nothing is filtered, and this run is not repeated.
        if (view != null) {
            view.applyFilter(query, scope, allEvents);
        }
    }
}

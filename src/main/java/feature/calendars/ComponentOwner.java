package feature.calendars;

import feature.calendars.ui.CalendarUi;

/**
 * The first refresh once the panel is in its window: the options are shown, filter changes are
 * taken from now on, and the calendar is filtered.
 */
class ComponentOwner implements Runnable {
    final CalendarPanel panel;

    ComponentOwner(CalendarPanel panel) {
        this.panel = panel;
    }

    public void run() {
        CalendarPanel.accessApplyVisibility(panel, CalendarUi.calendarTheme());
        // Filter changes are taken only once the options are applied; the refresh below then
        // filters once.
        CalendarPanel.accessSetIgnoreFilterChanges(panel, false);
        CalendarPanel.accessUpdateVisibility(panel);
        CalendarPanel.accessRefreshCalendar(panel);
    }
}

package feature.calendars;

import java.awt.Component;

import veldaren.wintab.ViewListener;

/** A change of the view fits the window to it. */
class ViewListenerImpl implements ViewListener {
    final CalendarPanel panel;

    ViewListenerImpl(CalendarPanel panel) {
        this.panel = panel;
    }

    public void onViewChanged(Component view) {
        // The changed view itself is not read; the panel refits to its tab.
        CalendarPanel.accessFitToTab(panel);
    }
}

package feature.calendars;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import feature.calendars.ui.CalendarUi;

/** A change of the configuration shows the options again, as the theme now asks. */
class DepthPublisher implements PropertyChangeListener {
    final CalendarPanel panel;

    DepthPublisher(CalendarPanel panel) {
        this.panel = panel;
    }

    /**
     * Any property change reapplies the theme first, then updates which options show.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        CalendarPanel.accessApplyVisibility(panel, CalendarUi.calendarTheme());
        CalendarPanel.accessUpdateVisibility(panel);
    }
}

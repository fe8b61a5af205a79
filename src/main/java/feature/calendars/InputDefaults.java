package feature.calendars;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The all events box filters the calendar again. */
class InputDefaults implements ActionListener {
    final CalendarPanel panel;

    InputDefaults(CalendarPanel panel) {
        this.panel = panel;
    }

    /**
     * Filters at once; unlike the portfolio boxes, visibility is left as is.
     */
    public void actionPerformed(ActionEvent e) {
        CalendarPanel.accessOnFilterChanged(panel);
    }
}

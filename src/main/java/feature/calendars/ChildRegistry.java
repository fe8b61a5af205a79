package feature.calendars;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The portfolio and monitor boxes: the filter takes the contracts they show, then filters again. */
class ChildRegistry implements ActionListener {
    final CalendarPanel panel;

    ChildRegistry(CalendarPanel panel) {
        this.panel = panel;
    }

    /**
     * Updates which options show before filtering again, so both follow the same box state.
     */
    public void actionPerformed(ActionEvent e) {
        CalendarPanel.accessUpdateVisibility(panel);
        CalendarPanel.accessOnFilterChanged(panel);
    }
}

package feature.calendars;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The clear button: empties the search text. */
class CurrencyEntry extends AbstractAction {
    final CalendarPanel panel;

    CurrencyEntry(CalendarPanel panel, String text) {
        super(text);
        this.panel = panel;
    }

    /**
     * Only the search text is cleared; the other filter boxes keep their state.
     */
    public void actionPerformed(ActionEvent e) {
        CalendarPanel.accessSearchFilter(panel).clear();
    }
}

package feature.calendars.columns;

import javax.swing.SwingConstants;

import feature.calendars.content.AlertData;
import feature.calendars.ui.CalendarEntry;

/**
 * Base of the alert columns of the calendars: the alert an entry would set, from its time and
 * name. The cell shows nothing; the alert data is what a click acts on.
 */
public abstract class CalendarAlertBaseColumn extends AbstractCalendarColumn {

    protected CalendarAlertBaseColumn() {
        // Narrow, never auto-hidden, centered.
        super(NARROW_WIDTH, false, SwingConstants.CENTER);
    }

    /** The alert of the entry; the one built from its values unless the column reads it itself. */
    protected AlertData getAlertData(CalendarEntry calendarEntry) {
        return buildAlert(calendarEntry);
    }

    /** Builds the alert of the entry; the empty alert by default. */
    protected AlertData buildAlert(CalendarEntry row) {
        return AlertData.EMPTY;
    }

    /** The alert data of the entry, as the alert dialog takes it; null for none. */
    public AlertData getAlert(CalendarEntry entry) {
        AlertData data = entry == null ? null : getAlertData(entry);
        // Only a valid alert is handed on; a null entry, null data and invalid data all give null.
        return data != null && data.isValid() ? data : null;
    }

    @Override
    public String getCellText(CalendarEntry entry) {
        // Never shows text, whatever the alert.
        return null;
    }
}

package feature.calendars.columns;

import java.awt.Component;

import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.CalendarTable2;
import feature.calendars.ui.EarningsRow;

/**
 * Base of the columns of the earnings calendar: they show a value of earnings rows and nothing
 * for other entries.
 */
public abstract class AbstrastEarningsColumn extends AbstractCalendarColumn {

    protected AbstrastEarningsColumn(int width, boolean autoHide, int alignment) {
        super(width, autoHide, alignment);
    }

    /** The text of the row; the plain text of the row unless the column formats a value. */
    public String getEarningsText(EarningsRow row) {
        // Override to format the value; getText stays the raw value.
        return getText(row);
    }

    /** The plain text of the row; none by default. */
    public String getText(EarningsRow row) {
        return null;
    }

    @Override
    public String getCellText(CalendarEntry entry) {
        // Only earnings rows get text; null and other entries fail the instanceof and show
        // nothing.
        return entry instanceof EarningsRow ? getEarningsText((EarningsRow) entry) : null;
    }

    /** Whether the column's cells offer a tooltip. */
    public boolean hasTooltip() {
        return false;
    }

    @Override
    public void renderCell(CalendarTable2 table, CalendarEntry entry, Component component, boolean isSelected,
            boolean hasFocus) {
        // The base renders first, so the adjustments made in configureRenderer are not
        // overwritten.
        super.renderCell(table, entry, component, isSelected, hasFocus);
        configureRenderer(table, entry, component, isSelected, hasFocus);
    }

    /** Adjusts the rendered cell of the entry, e.g. its icon; nothing by default. */
    public void configureRenderer(CalendarTable2 table, CalendarEntry entry, Component component, boolean isSelected,
            boolean cellHasFocus) {
    }
}

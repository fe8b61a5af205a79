package feature.calendars.columns;

import jcolumn.Column;

/**
 * A row of a calendar grid that keeps the preferred width of each of its columns.
 */
public interface CalendarColumnItem {

    /** The preferred width of the column; 0 when none is known yet. */
    int getPreferredWidth(Column column);

    /**
     * Stores the width of this column for the row; getPreferredWidth reads it back.
     */
    void setPreferredWidth(Column column, int width);
}

/*
 * Shows an entry's unit, right-aligned, only when at least one column of a supplied list has
 * non-empty text for that entry, so the unit appears only beside values that exist.
 */
package feature.calendars.columns;

import feature.calendars.ui.CalendarEntry;

import java.util.Iterator;

import javax.swing.SwingConstants;

import jtable.basic.ColumnList;
import jtable.basic.IColumn;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

public class UnitColumn extends AbstractCalendarColumn
{
    /**
     * Each member must be an AbstractCalendarColumn, or the cast in hasUnit throws a
     * ClassCastException.
     */
    private final ColumnList m_unitUsingColumns;


    @Override
    public String getHeaderText()
    {
      return ActionTags.UNIT.getText();
    }

    public UnitColumn(ColumnList columns)
    {
        super(40, true, SwingConstants.RIGHT);
        m_unitUsingColumns = columns;
    }

    public @Override String getCellText(CalendarEntry entry)
    {
        // A null entry, or an entry with no text in any listed column, gives a blank cell.
        return ((entry == null) || !hasUnit(entry)) ? null : entry.getUnit();
    }

    private boolean hasUnit(CalendarEntry entry)
    {
        // Stops at the first column with text; an empty list returns false, so the unit is never
        // shown.
        Iterator<IColumn> iterator = ((Iterable<IColumn>) m_unitUsingColumns).iterator();
        while (iterator.hasNext())
        {
            IColumn column = iterator.next();
            String cellText= (((AbstractCalendarColumn) column)).getCellText(entry);
            boolean hasText= StringUtils.isNotEmpty(cellText);
            if(hasText)
             return true;
        }
        return false;
    }
}

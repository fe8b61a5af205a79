/*
 * Shows a calendar entry's sponsor name in a left-aligned column, but hides it when it equals the
 * name of the entry's list factory, so only sponsors that differ from it appear; the tooltip
 * repeats the cell text.
 */
package feature.calendars.columns;

import feature.calendars.content.data.ListFactory;
import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.CalendarTable2;

import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;

public class SponsorColumn
     extends AbstractCalendarColumn
{
   public SponsorColumn(int width)
   {
      super(width, true, SwingConstants.LEFT);
   }

    public @Override String getCellText(CalendarEntry entry)
   {
        // The entry must be non-null here, since it is used without a check.
        ListFactory listFactory = entry.getListFactory();
        String listFactoryText = listFactory == null ? null : entry.getListFactory().getName();
        ListFactory sponsor = entry.getSponsor();
        String sponsorName = sponsor == null ? null : entry.getSponsor().getName();
        // No sponsor or a sponsor without a name gives a blank cell.
        if (sponsorName == null)
            return null;
       // When the names are equal the cell is blank; when the list factory name is null, equals
       // returns false and the sponsor name is shown.
       return sponsorName.equals(listFactoryText) ? null : sponsorName;
    }

    public @Override String getTooltipText( CalendarTable2 table
                                           ,CalendarEntry  entry
                                           ,MouseEvent     e)
   {
       return getCellText(entry);
   }
}

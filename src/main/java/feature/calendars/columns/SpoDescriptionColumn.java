/*
 * Shows the description of a calendar entry's event info in a left-aligned column whose tooltip
 * repeats the cell text and whose width is capped at 360.
 */
package feature.calendars.columns;

import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.CalendarTable2;

import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;

public class SpoDescriptionColumn extends AbstractEventColumn
{
   public SpoDescriptionColumn(int width)
   {
      super(width, true, SwingConstants.LEFT);
   }

   @Override
   public String getEventText(CalendarEntry entry)
   {
      if (entry == null)
         return null;
      if (entry.getEventInfo() != null)
         return " " + entry.getEventInfo().getDescription();
      // Entries without event info give null, leaving the cell blank.
      return null;
   }

   @Override
   public String getTooltipText(CalendarTable2 table, CalendarEntry entry, MouseEvent e)
   {
      return getCellText(entry);
   }

   @Override
   public int getMaxWidth()
   {
      return 360;
   }
}

package feature.calendars;

import java.util.HashMap;

import feature.calendars.content.ContentGroup;
import feature.calendars.ui.SelectableField;

/** Waits for the details of every entry; with no entry the step ends later at once. */
class SecDefStep implements CalendarLoadStep {
   @Override
   public void load( final SelectableField calendars, final ContentGroup contentGroup, final LoadCallback callback ) {
      if( calendars.isEmpty() ) {
         // Ends through a posted task, like the other steps.
         CalendarUtils.accessPostSecDefRequest( callback );
         return;
      }
      // Starts with an empty value map; the request fills it per entry.
      CalendarUtils.accessRequestEntryData( calendars, new HashMap(), callback );
   }
}

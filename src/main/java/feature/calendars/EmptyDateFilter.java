package feature.calendars;

import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.EntryFilter;

/** Matches entries with neither an event date nor a start date. */
class EmptyDateFilter implements EntryFilter {
   @Override
   public boolean matches( final CalendarEntry entry ) {
      // An entry with either date set does not match.
      return entry.getEventDate() == null && entry.getStartDate() == null;
   }
}

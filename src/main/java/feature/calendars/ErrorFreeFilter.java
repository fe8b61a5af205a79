package feature.calendars;

import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.EntryFilter;

import jclient.Contract2;

/** Matches entries whose contract was resolved. */
class ErrorFreeFilter implements EntryFilter {
   @Override
   public boolean matches( final CalendarEntry entry ) {
      // Entries with an undefined contract do not match and are dropped when retaining.
      return !Contract2.isUndefined( entry.getContract() );
   }
}

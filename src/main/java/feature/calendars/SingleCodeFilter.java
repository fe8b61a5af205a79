package feature.calendars;

import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.EntryFilter;

import jclient.Contract2;

/** Matches entries of one plain contract; combinations of several legs do not match. */
class SingleCodeFilter implements EntryFilter {
   @Override
   public boolean matches( final CalendarEntry entry ) {
      final Contract2 contract = entry.getContract();
      // Entries without a contract never match, so retaining drops them.
      return contract != null && !contract.isCombo();
   }
}

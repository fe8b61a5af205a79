package feature.calendars;

import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.EntryFilter;

import jclient.Contract2;

import jutils.StringUtils;

/** Matches entries with no contract symbol. */
class EmptySymbolFilter implements EntryFilter {
   @Override
   public boolean matches( final CalendarEntry entry ) {
      final Contract2 contract = entry.getContract();
      // A missing contract counts as empty, so entries without a contract match too.
      return contract == null || StringUtils.isEmpty( contract.getSymbol() );
   }
}

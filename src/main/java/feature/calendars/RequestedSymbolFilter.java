package feature.calendars;

import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.EntryFilter;

import jclient.Contract2;

import jutils.StringUtils;

/**
 * Matches entries about the symbol they were requested for: the contract's symbol is the entry's
 * underlying, or the entry names none.
 */
class RequestedSymbolFilter implements EntryFilter {
   @Override
   public boolean matches( final CalendarEntry entry ) {
      final Contract2 contract = entry.getContract();
      // Entries without a contract never match.
      if( contract == null ) {
         return false;
      }
      final String underlying = entry.getUnderlyingText();
      // Exact comparison, so an underlying "abc" does not match symbol "ABC".
      return StringUtils.isEmpty( underlying ) || underlying.equals( contract.getSymbol() );
   }
}

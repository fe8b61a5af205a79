/*
 * Matches only earnings rows whose text is blank. Any other kind of entry, and any earnings row
 * with text, does not match.
 */
package feature.calendars;

import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.EarningsRow;
import feature.calendars.ui.EntryFilter;

import jutils.StringUtils;

class CalendarRowFilter implements EntryFilter {

   /* Public */

   @Override
   public boolean matches( final CalendarEntry entry ) {

      boolean fails = entry instanceof EarningsRow;

      if( fails ) {
         final EarningsRow earningsRow = ( EarningsRow ) entry;
         fails = StringUtils.isBlank( earningsRow.getText() );
      }

      return fails;
   }
}

package feature.calendars;

import feature.calendars.content.ContentGroup;
import feature.calendars.ui.EntryFilter;
import feature.calendars.ui.SelectableField;

/** Of the entries a request for several symbols brought, keeps those about a requested symbol. */
class MultiSymbolStep implements CalendarLoadStep {
   @Override
   public void load( final SelectableField calendars, final ContentGroup contentGroup, final LoadCallback callback ) {
      // Entries without a contract are dropped; entries naming no underlying are kept.
      CalendarUtils.accessRetainMatching( calendars, new EntryFilter[] { CalendarUtils.REQUESTED_SYMBOL_FILTER } );
      CalendarUtils.accessPostLoad( callback );
   }
}

package feature.calendars;

import feature.calendars.content.ContentGroup;
import feature.calendars.ui.EntryFilter;
import feature.calendars.ui.SelectableField;

/** Keeps only the entries of one plain, resolved contract, then goes on. */
class ComplexEntityStep implements CalendarLoadStep {
   @Override
   public void load( final SelectableField calendars, final ContentGroup contentGroup, final LoadCallback callback ) {
      // Two passes: first combinations are dropped, then entries whose contract is undefined; each
      // pass keeps only matching entries.
      CalendarUtils.accessRetainMatching( calendars, new EntryFilter[] { CalendarUtils.SINGLE_CODE_FILTER } );
      CalendarUtils.accessRetainMatching( calendars, new EntryFilter[] { CalendarUtils.ERROR_FREE_FILTER } );
      // Ends the step through a posted task, after both passes.
      CalendarUtils.accessPostLoad( callback );
   }
}

package feature.calendars;

import feature.calendars.content.ContentGroup;
import feature.calendars.ui.EntryFilter;
import feature.calendars.ui.SelectableField;

/** Drops the entries without a symbol or a date and the blank rows, then goes on. */
class InitialLoadStep implements CalendarLoadStep {
   @Override
   public void load( final SelectableField calendars, final ContentGroup contentGroup, final LoadCallback callback ) {
      // Entries without a contract count as having no symbol and are dropped too.
      CalendarUtils.accessRejectMatching( calendars, new EntryFilter[] { CalendarUtils.EMPTY_SYMBOL_FILTER,
            CalendarUtils.EMPTY_DATE_FILTER, CalendarUtils.ROW_FILTER } );
      // Ends the step through a posted task, not inside this call.
      CalendarUtils.accessPostLoad( callback );
   }
}

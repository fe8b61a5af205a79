package feature.calendars;

import feature.calendars.content.ContentGroup;
import feature.calendars.ui.SelectableField;

/** The last step: tells the callback, later on the event thread, that the load finished. */
class CallbackStep implements CalendarLoadStep {
   @Override
   public void load( final SelectableField calendars, final ContentGroup contentGroup, final LoadCallback callback ) {
      // No entry is touched here; the step only hands the end of the load on.
      CalendarUtils.accessPostNotify( callback );
   }
}

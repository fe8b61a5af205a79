package feature.calendars;

import java.util.HashMap;
import java.util.Map;

import feature.calendars.content.ContentGroup;
import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.SelectableField;

/**
 * Looks up the event of every entry and drops the entries whose event is already past; the step
 * ends once, when every entry has its event.
 */
class ExpiredFilterStep implements CalendarLoadStep {
   @Override
   public void load( final SelectableField calendars, final ContentGroup contentGroup, final LoadCallback callback ) {
      // Each entry is a key with a placeholder; the request fills in its event.
      final Map events = new HashMap();
      for( CalendarEntry entry : calendars ) {
         events.put( entry, CalendarUtils.accessNullRef() );
      }
      // With no entries the step ends later through a posted task, without a request.
      if( events.isEmpty() ) {
         CalendarUtils.accessPostLoad( callback );
         return;
      }
      CalendarUtils.accessRequestEntryValues( events, new LoadCallback() {
         // onComplete may come more than once; only the first call removes entries and reports.
         private boolean done;

         @Override
         public synchronized void onComplete() {
            if( done ) {
               return;
            }
            done = true;
            // Expired entries are removed only on completion, never on error or cancel.
            CalendarUtils.accessRemoveExpired( calendars, events );
            callback.onComplete();
         }

         @Override
         public void onError() {
            callback.onError();
         }

         @Override
         public void onCancel() {
            callback.onCancel();
         }
      } );
   }
}

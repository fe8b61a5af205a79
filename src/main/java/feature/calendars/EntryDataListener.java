/*
 * Tracks one calendar entry until its details arrive, then removes it from the shared pending set,
 * records its id and event time in the shared maps, and asks the completion whether the request is
 * done.
 */
package feature.calendars;

import java.util.Date;
import java.util.Map;
import java.util.Set;

import feature.calendars.ui.CalendarEntry;

import trader.common.data.DataListener;

/**
 * Waits for the details of one entry: once they are there the entry is no longer pending, its
 * event time is stored under its id and the completion is told.
 */
class EntryDataListener implements DataListener {
   private final Map call;
   private final CalendarEntry entry;
   private final Map idValues;
   private final EntryCompletion finish;
   private final Set pending;

   EntryDataListener( final Map call, final CalendarEntry entry, final Map idValues,
         final EntryCompletion finish, final Set pending ) {
      this.call = call;
      this.entry = entry;
      this.idValues = idValues;
      this.finish = finish;
      this.pending = pending;
      // The entry counts as pending from the moment its listener is made.
      synchronized( pending ) {
         pending.add( entry );
      }
   }

   @Override
   public void refresh() {
      if( entry.getDetails() == null ) {
         return;
      }
      synchronized( pending ) {
         // A repeated refresh finds the entry already gone and returns, so each entry is recorded
         // and reported only once.
         if( !pending.remove( entry ) ) {
            return;
         }
         final Date time = entry.getEventTime();
         idValues.put( entry.getId(), Double.valueOf( entry.getId() ) );
         // An entry with no event time gets CalendarUtils.accessMaxDouble in place of its time in
         // milliseconds.
         call.put( entry.getId(), time == null ? CalendarUtils.accessMaxDouble() : Double.valueOf( time.getTime() ) );
      }
      finish.entryLoaded();
   }
}

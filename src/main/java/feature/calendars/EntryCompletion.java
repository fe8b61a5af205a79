/*
 * Ends an entry data request once: when the pending set is empty and CalendarUtils reports the id
 * values complete, it cancels the timeout and tells the callback.
 */
package feature.calendars;

import java.util.Map;
import java.util.Set;

import obtator.jutils.thread.DelayedTask;

/**
 * Ends the entry data request once no entry is pending: the timeout is cancelled and the callback
 * told, once.
 */
class EntryCompletion {
   private final Map call;
   private final DelayedTask timeout;
   private final LoadCallback queue;
   private final Set pending;
   private final Map idValues;
   private boolean done;

   EntryCompletion( final Map call, final DelayedTask timeout, final LoadCallback queue,
         final Set pending, final Map idValues ) {
      this.call = call;
      this.timeout = timeout;
      this.queue = queue;
      this.pending = pending;
      this.idValues = idValues;
   }

   /** One entry's data arrived; the last one ends the request. */
   void entryLoaded() {
      synchronized( pending ) {
         // The check and the done flag share the pending lock the listeners use, so of two late
         // arrivals only one goes on to complete.
         if( done || !pending.isEmpty() || !CalendarUtils.accessIsComplete( idValues ) ) {
            return;
         }
         done = true;
      }
      timeout.cancel();
      queue.onComplete();
   }

   Map getValues() {
      return call;
   }
}

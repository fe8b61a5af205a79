/*
 * When run, subscribes or unsubscribes the owning street calendar model. The flag fixed at
 * construction decides which: true subscribes, false unsubscribes.
 */
package feature.calendars;

class RefreshTask implements Runnable {

   final boolean refreshFirst;
   final StreetCalendarModel owner;

   RefreshTask( StreetCalendarModel model, boolean refreshFirst ) {

      this.owner = model;
      this.refreshFirst = refreshFirst;
   }

   @Override
   public void run() {

      if( refreshFirst ) {

         StreetCalendarModel.accessSubscribe( owner );
         return;
      }

      StreetCalendarModel.accessUnsubscribe( owner );
   }
}

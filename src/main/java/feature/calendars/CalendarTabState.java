package feature.calendars;

import java.util.Set;

import veldaren.wintab.TabSubscriptionState;

import jutils.StringUtils;

/**
 * Subscription state of the calendar tab, answered from the owning model's newswire and RSE feed.
 */
class CalendarTabState
      implements TabSubscriptionState {

   final StreetCalendarModel owner;

   CalendarTabState( StreetCalendarModel model ) {

      this.owner = model;
   }

   @Override
   public boolean hasRseAccess() {

      return StreetCalendarModel.accessNewswire( this.owner ).isEnabled( "RSE" );
   }

   @Override
   public boolean canSelectFallback() {

      boolean b = hasRseAccess();

      if( !b ) {
         // Fallback is only considered when RSE access is missing; with access it is always false.
         b = StreetCalendarModel.accessRseFeed( this.owner ).isSelectable();
      } else {
         b = false;
      }

      return b;
   }

   @Override
   public boolean isRegionEmpty() {

      boolean empty = hasRseAccess();

      if( !empty ) {
         // Despite the name, true means the feed has conids; it is always false when RSE access
         // exists.
         empty = !StringUtils.isEmpty( StreetCalendarModel.accessRseFeed( this.owner ).getConids() );
      } else {
         empty = false;
      }

      return empty;
   }

   @Override
   public Set getRegionSet() {

      Set set = null;

      if( isRegionEmpty() ) {

         // Set is null unless the check above is true, so callers must handle a null result.
         set = StreetCalendarModel.accessRseFeed( this.owner ).getConids();
      }

      return set;
   }
}

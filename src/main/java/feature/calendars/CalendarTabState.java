/*
 * Answers tab subscription questions from the owning street calendar model's RSE newswire and RSE
 * feed. When RSE is enabled, canSelectFallback and isRegionEmpty return false and getRegionSet
 * returns null. Otherwise they report whether the feed is selectable and whether it has conids.
 */
package feature.calendars;

import java.util.Set;

import veldaren.wintab.TabSubscriptionState;

import jutils.StringUtils;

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

      boolean result = hasRseAccess();

      if( !result ) {
         result = StreetCalendarModel.accessRseFeed( this.owner ).isSelectable();
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public boolean isRegionEmpty() {

      boolean result = hasRseAccess();

      if( !result ) {
         // True when the feed's conids are not empty, which is the case in which getRegionSet
         // hands them out.
         result = !StringUtils.isEmpty( StreetCalendarModel.accessRseFeed( this.owner ).getConids() );
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public Set getRegionSet() {

      Set set = null;

      if( isRegionEmpty() ) {

         set = StreetCalendarModel.accessRseFeed( this.owner ).getConids();
      }

      return set;
   }
}

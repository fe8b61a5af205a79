/*
 * Holds two calendar settings objects, one for yesterday and one for today, and passes content
 * calls on to both. attachPanel copies each half of a dual calendar panel into its own settings,
 * and refresh clears both. The pair counts as active only when both halves are. attach does
 * nothing, so neither half is registered through this object.
 */
package feature.calendars;

import jclient.AppContext;

import belvalio.AbstractContent;

import trader.tab.TabItem;
import trader.tab.TradeWindow;

public class DoubleStreetCalendarContent extends AbstractContent {

   /* Public */

   @Override
   public void attach( AppContext model, TradeWindow window ) {
   }

   @Override
   public void attachPanel( TabItem i ) {

      // The tab item must be a DualCalendarPanel; any other type makes the cast throw
      // ClassCastException.
      DualCalendarPanel panel = ( DualCalendarPanel ) i;

      StreetCalendarContent leftContent = getYesterdayCalendarContent();
      StreetCalendarContent rightContent = getTodayCalendarContent();

      leftContent.attachPanel( panel.getLeftCalendar() );
      rightContent.attachPanel( panel.getRightCalendar() );
   }

   @Override
   public void refresh() {

      m_yesterdayCalendarContent.refresh();
      m_todayCalendarContent.refresh();
   }

   @Override
   public boolean isActive() {

      return m_yesterdayCalendarContent.isActive() && m_todayCalendarContent.isActive();
   }

   /**
    * @return Yesterday calendar settings
    */
   public StreetCalendarContent getYesterdayCalendarContent() {

      return m_yesterdayCalendarContent;
   }

   /**
    * @return Today calendar settings
    */
   public StreetCalendarContent getTodayCalendarContent() {

      return m_todayCalendarContent;
   }

   /** The same as getTodayCalendarContent. */
   public StreetCalendarContent getTodayContent() {
      return getTodayCalendarContent();
   }

   /** The same as getYesterdayCalendarContent. */
   public StreetCalendarContent getYesterdayContent() {
      return getYesterdayCalendarContent();
   }

   /* Private */

   private StreetCalendarContent m_yesterdayCalendarContent = new StreetCalendarContent();
   /**
    * Both halves are created with the object and never reassigned, so the getters, refresh and
    * isActive need no null check.
    */
   private StreetCalendarContent m_todayCalendarContent = new StreetCalendarContent();
}

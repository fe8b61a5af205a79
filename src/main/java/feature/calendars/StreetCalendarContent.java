/*
 * Holds one calendar's settings: type, period, region and three filter flags. attachPanel copies
 * them from a calendar panel's navigation context and option selections. refresh resets them to
 * null or false, and getNavigationContext packs type, period and region into a new NavContext.
 * attach registers the settings with the content registry only when isActive is false.
 */
package feature.calendars;

import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.CalendarRegion;
import feature.calendars.content.CalendarType;
import feature.disaster.RecoverableContent;

import jclient.AppContext;

import belvalio.AbstractContent;

import trader.tab.TabItem;
import trader.tab.TradeWindow;

/**
 * Common calendar settings.
 */
public class StreetCalendarContent extends AbstractContent implements CalendarDefaults, RecoverableContent {

   /* Public */

   @Override
   public CalendarType getType() {

      return m_type;
   }

   @Override
   public CalendarPeriod getPeriod() {

      return m_period;
   }

   @Override
   public CalendarRegion getRegion() {

      return m_region;
   }

   @Override
   public boolean isPortfolioFilter() {

      return m_portfolioFilter;
   }

   @Override
   public boolean isMonitoredFilter() {

      return m_monitoredFilter;
   }

   @Override
   public boolean isAllEventsFilter() {

      return m_allEventsFilter;
   }

   void setType( CalendarType type ) {

      this.m_type = type;
   }

   void setPeriod( CalendarPeriod period ) {

      this.m_period = period;
   }

   void setRegion( CalendarRegion region ) {

      this.m_region = region;
   }

   @Override
   public void refresh() {

      m_type = null;
      m_period = null;
      m_region = null;
      m_portfolioFilter = false;
      m_monitoredFilter = false;
      m_allEventsFilter = false;
   }

   @Override
   public boolean isActive() {

      // Active here means the settings need no registration: a restricted session, no calendar
      // type yet, RSE enabled, or a non selectable RSE entry. A missing RSE selection counts as
      // non selectable.
      if( getSession().isRestricted() || ( m_type == null ) || ( getSession().getServices().getNewswires().isEnabled( "RSE" ) )
            || ( getSession().getServices().getNewswires().getSelection( "RSE" ) == null )
            || ( !getSession().getServices().getNewswires().getSelection( "RSE" ).isSelectable() ) ) {
         return true;
      }

      // Reached only in an unrestricted session with a type set, RSE disabled and a selectable RSE
      // entry; only then does attach register.
      return false;
   }

   @Override
   public void attach( AppContext model, TradeWindow window ) {

      // Because refresh clears the type, a refreshed object counts as active and is not registered
      // here.
      if( !isActive() ) {
         model.getServices().getContentRegistry().register( window, this );
      }
   }

   public NavContext getNavigationContext() {

      return new NavContext( m_type, m_period, m_region );
   }

   public boolean isSameType( NavContext context ) {

      // Compares by reference, so two null types count as the same; a null context throws
      // NullPointerException.
      return m_type == context.getType();
   }

   @Override
   public void attachPanel( TabItem i ) {

      // Throws ClassCastException unless the tab item is a CalendarPanel.
      CalendarPanel panel = ( CalendarPanel ) i;

      final NavContext context = panel.getContext()
            .getState()
            .getNavigationContext();

      // Taken from the panel's current navigation state, so a later getNavigationContext returns
      // these same three values until a setter or refresh changes them.
      m_period = context.getPeriod();
      m_region = context.getRegion();
      m_type = context.getType();

      // The three flags map in order: the first option to portfolio, the second to monitored, the
      // third to all events.
      m_portfolioFilter = panel.isFirstOptionSelected();
      m_monitoredFilter = panel.isSecondOptionSelected();
      m_allEventsFilter = panel.isThirdOptionSelected();
   }

   /* Private */

   private CalendarType m_type;
   private CalendarPeriod m_period;
   private CalendarRegion m_region;
   private boolean m_portfolioFilter;
   private boolean m_monitoredFilter;
   private boolean m_allEventsFilter;
}

/*
 * Base for company calendar columns that show per-contract event data in ticker tables, fed by the
 * WSH events tick type and tagged as WSH overline data. Subclasses supply the display value and an
 * event time. This class handles subscription state, lazy creation of a CompanyCalendarComparator,
 * opening the calendar viewer on click, and formatting a date with an optional time. Calendar
 * settings from the context say whether data exists, and the static mode, shared with other
 * company columns, switches several of these checks.
 */
package jcolumn.company;

import feature.messages.Message;
import feature.messages.ConfirmationMessages;
import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;
import feature.ssoserver.SsoAction;

import torlerel.TickTag;
import torlerel.TorleRelRegistry;

import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Comparator;

import javax.swing.SwingConstants;

import jclient.CompanyCalendarData.TimeType;
import jclient.ColumnRow;
import jclient.CalendarRow;
import jclient.AppContext;
import jclient.Contract2;

import jcolumn.Layout;
import jcolumn.TickerColumn;
import jcolumn.ColumnCategory;
import jcolumn.sort.SortSpec;
import jcolumn.AuctionColumnSpec;

import jtable.basic.ColumnedTableModel;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineProvider;

import jutils.ContractDetails;

import trader.common.tag.ActionTags;

abstract public class CompanyCalendarColumn extends TickerColumn implements AuctionColumnSpec, OverlineProvider
{
   private static final int defaultWidth = 190;

   /**
    * In mode 0, time text equal to this value counts as no time and is dropped from the formatted
    * result.
    */
   private final static String placeholderTime = "00:00 AM";
   /**
    * SimpleDateFormat keeps mutable state, so these shared static formatters must not be used from
    * several threads at once.
    */
   private final static SimpleDateFormat dateFormat =
      new SimpleDateFormat("MM/dd/yyyy"); 
   private final static SimpleDateFormat timeFormat =
      new SimpleDateFormat("HH:mm aaa");
      
   private final static TickTag [] tickTypes = {TorleRelRegistry.WSH_EVENTS};

   /**
    * Shared with the other company columns, including AnalystActionsGridContractColumn; zero
    * selects the default checks.
    */
   public static int mode;
   
   public TickTag [] getTickTypes(){ return tickTypes; }

   @Override
   public FeatureKey getFeature()
   {
      return TradingFeatures.companyCalendar;
   } // end getFeature
   
   public OverlineDataType getOverlineType()
   {
      return OverlineDataType.WSH;
   }
   
   public abstract long getEventTime(ColumnRow row);

   public CompanyCalendarColumn(int headerId, int id)
   {
      super(headerId, id, ColumnCategory.COMPANY_CALENDAR);
      m_width = defaultWidth;
   } // end CompanyCalendarColumn constructor

   @Override
   public boolean needsSubscription()
   {
      boolean subscribed = context().settings().calendarOption()
         .isSubscribed();
      return mode == 0 ? !subscribed : subscribed;
   }

   @Override
   public Message getSubscriptionMessage() { return ConfirmationMessages.REQUEST_WSH_SUBSCRIPTION; }

   @Override
   public String getSubscriptionLink()
   {
      return SsoAction.linkFor(context().settings().calendarOption()
         .subscriptionType());
   }

   @Override
   public boolean isSubscribed()
   {
      return context().settings().calendarOption().isSubscribed();
   }
   
   @Override
   public void initColumn(AppContext tContext, Layout layout, int align)
   {
      super.initColumn( tContext, layout, defaultAlignment());
      // Set after base initialisation, so calendar text is left-aligned whatever alignment
      // argument was passed in.
      m_alignment = SwingConstants.LEFT;
   }
   
   /**
    * Built on the first qualifying sort request and reused afterwards; transient, so it is not
    * serialised with the column.
    */
   protected transient Comparator comparator;
   
   @Override
   public java.util.Comparator getComparator(SortSpec sortSpec)
   {
      // In mode 0 the comparator is created only once calendar data exists; until then null is
      // returned.
      if (mode == 0 && comparator == null
         && context().settings().calendarOption().hasData())
         comparator = new CompanyCalendarComparator(this);
      return comparator;            
   } // end getComparator
   
   @Override
   public void handleClick( ColumnedTableModel model,
      Object source, MouseEvent e)
   {
      // Only calendar rows react to clicks, and in mode 0 only once calendar data has arrived; a
      // row with a null contract does nothing.
      if (!(source instanceof CalendarRow)
         || mode == 0 && !context().settings().calendarOption().hasData())
         return;
      Contract2 contract = ((CalendarRow)source).getContract();
      if (contract != null)
         context().windows().calendarViewer()
            .open( contract);
   }
   
   /**
    * Returns null when no time type is given and shows the date placeholder for an unset time. In
    * mode 0, only the HH type formats the clock time and other types use their display text. An HH
    * time of 09:30 appends a space and 09:30 AM after the date, while midnight formats as 00:00 AM
    * and leaves the date alone.
    */
   static String formatCalendarTime( long time, TimeType tt)
   {
      int mode = CompanyCalendarColumn.mode;
      if (tt == null)
         return null;
      
      ContractDetails details = new ContractDetails(time);
      String dateText =
         details.isUnset()
            ? ActionTags.DATE_PLACEHOLDER.text() : dateFormat.format(details.getTime());            
      String timeText = mode == 0 && tt == TimeType.HH ? timeFormat.format(details.getTime())
         : tt.displayText();        
      if (mode != 0)
         return dateText + placeholderTime;
      return dateText + (placeholderTime.equals(timeText) ? ""
         : " " + timeText);
   } // end formatCalendarTime
}

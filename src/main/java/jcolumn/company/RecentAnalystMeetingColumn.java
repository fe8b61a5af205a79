/*
 * Shows a contract's most recent analyst meeting from its company calendar events, and gives the
 * matching event time for sorting. Both methods return an empty result, null for display and
 * Long.MIN_VALUE for time, when the calendar is absent or calendar data has not arrived.
 */
package jcolumn.company;

import jclient.ColumnRow;
import jclient.AppContext;
import jclient.Contract2;

import jcolumn.Layout;

import trader.common.tag.ActionTags;

public class RecentAnalystMeetingColumn extends CompanyCalendarColumn
{
   public RecentAnalystMeetingColumn()
   {
      super(746, 1606); 
   }
   
   @Override
   public void initColumn(AppContext tContext, Layout layout, int align)
   {
      super.initColumn( tContext, layout, defaultAlignment());
      m_headerText = ActionTags.RECENT_ANALYST_MEETING.text();
      m_tooltip = ActionTags.RECENT_ANALYST_MEETING_TIP.text();
   }
   
   @Override
   public Object getDisplayValue( ColumnRow row)
   {
      Contract2 contract = row.getContract();
      // Because && binds tighter than ||, only the null-contract test depends on mode; the
      // calendar and data-availability tests apply in every mode.
      if (mode == 0 && contract == null || contract.events().companyCalendar() == null
         || !context().settings().calendarOption().hasData())
         return null;
      return contract.events().companyCalendar().recentAnalystMeeting();
   }
   
   @Override
   public long getEventTime(ColumnRow row)
   {
      Contract2 contract = row.getContract();
      // Same guard as the display path, so a row shows a value only when it also has a usable
      // event time.
      if (mode == 0 && contract == null || contract.events().companyCalendar() == null
         || !context().settings().calendarOption().hasData())
         return Long.MIN_VALUE;
      return contract.events().companyCalendar().recentAnalystMeetingTime();
   }
}

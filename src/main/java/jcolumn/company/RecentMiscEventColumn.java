/*
 * Shows a contract's most recent miscellaneous company event from its calendar, and gives the
 * matching event time for sorting. Missing calendar data gives null for display and Long.MIN_VALUE
 * for the time.
 */
package jcolumn.company;

import jclient.ColumnRow;
import jclient.AppContext;
import jclient.Contract2;

import jcolumn.Layout;

import trader.common.tag.ActionTags;

public class RecentMiscEventColumn extends CompanyCalendarColumn
{
   public RecentMiscEventColumn()
   {
      super(747, 1607); 
   }
   
   @Override
   public void initColumn(AppContext tContext, Layout layout, int align)
   {
      super.initColumn( tContext, layout, defaultAlignment());
      m_headerText = ActionTags.RECENT_MISC_EVENT.text();
      m_tooltip = ActionTags.RECENT_MISC_EVENT_TIP.text();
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
      return contract.events().companyCalendar().recentMiscEvent();
   }
   
   @Override
   public long getEventTime(ColumnRow row)
   {
      Contract2 contract = row.getContract();
      // Same guard as getDisplayValue, so the cell value and the event time appear or vanish
      // together.
      if (mode == 0 && contract == null || contract.events().companyCalendar() == null
         || !context().settings().calendarOption().hasData())
         return Long.MIN_VALUE;
      return contract.events().companyCalendar().recentMiscEventTime();
   }
}

/*
 * Shows a contract's most recent earnings event from its company calendar, and gives the matching
 * event time for sorting. Missing calendar data gives null for display and Long.MIN_VALUE for the
 * time.
 */
package jcolumn.company;

import jclient.ColumnRow;
import jclient.AppContext;
import jclient.Contract2;

import jcolumn.Layout;

import trader.common.tag.ActionTags;

import obtator.jutils.AppFlags;

public class RecentEarningsColumn extends CompanyCalendarColumn
{
   public RecentEarningsColumn()
   {      
      super(745, 1605); 
   }
   
   @Override
   public void initColumn(AppContext tContext, Layout layout, int align)
   {
      // Mode is read before base initialisation, so the increment below builds on the value held
      // on entry.
      int mode = CompanyCalendarColumn.mode;
      super.initColumn(tContext, layout, defaultAlignment());
      m_headerText = ActionTags.RECENT_EARNINGS.text();
      m_tooltip = ActionTags.RECENT_EARNINGS_TIP.text();
      if (AppFlags.flag)
         CompanyCalendarColumn.mode = mode + 1;
   }
   
   @Override
   public Object getDisplayValue(ColumnRow row)
   {
      Contract2 contract = row.getContract();
      // Because && binds tighter than ||, only the null-contract test depends on mode; the other
      // two tests apply in every mode.
      if (mode == 0 && contract == null || contract.events().companyCalendar() == null
         || !context().settings().calendarOption().hasData())
         return null;
      return contract.events().companyCalendar().recentEarnings();
   }

   @Override
   public long getEventTime(ColumnRow row)
   {
      Contract2 contract = row.getContract();
      // Mirrors the display guard, so the shown value and the event time are present or absent
      // together.
      if (mode == 0 && contract == null || contract.events().companyCalendar() == null
         || !context().settings().calendarOption().hasData())
         return Long.MIN_VALUE;
      return contract.events().companyCalendar().recentEarningsTime();
   }
}

/*
 * Shows the earnings description of a row's company, and gives the earnings time in milliseconds
 * as the row's event time. Both lookups go through the company's upcoming events. They return null
 * or Long.MIN_VALUE when the row has no instrument, no upcoming events exist, or the calendar
 * settings are disabled.
 */
package jcolumn.company;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Instrument2;

import jcolumn.Layout;

import trader.common.tag.Tags;

public class UpcomingEarningsColumn extends CompanyCalendarColumn {

    public UpcomingEarningsColumn() {
        super(742, 1602);
    }

    @Override
    public void initColumn(AppContext ctx, Layout layout, int ignored) {
        // The column's own getId() is passed up in place of the unused int argument.
        super.initColumn(ctx, layout, getId());
        m_headerName = Tags.UPCOMING_EARNINGS.getLabel();
        m_tooltip = Tags.UPCOMING_EARNINGS_TIP.getLabel();
    }

    @Override
    public Object getValue(ColumnRow columnRow) {
        Instrument2 instr = columnRow.getInstrument();
        if(instr == null) return null;           
        if (instr.getCompany().getUpcomingEvents() != null && appContext().getConfig().getCalendarSettings().isEnabled())
            return instr.getCompany().getUpcomingEvents().getEarningsDescription();
        return null;
    }
    
    @Override
    public long getEventTime(ColumnRow columnRow) {
        Instrument2 instr = columnRow.getInstrument();
        // Long.MIN_VALUE marks a missing earnings time, as null does for the description.
        if(instr == null) return Long.MIN_VALUE;
        if (instr.getCompany().getUpcomingEvents() != null && appContext().getConfig().getCalendarSettings().isEnabled())
            return instr.getCompany().getUpcomingEvents().getEarningsTimeMillis();
        return Long.MIN_VALUE;
    }
}

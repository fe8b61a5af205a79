/*
 * Shows the analyst meeting description of a row's company, and gives that meeting's time in
 * milliseconds as the row's event time. Both methods read the company's upcoming events. They fall
 * back to null or Long.MIN_VALUE when the row has no instrument, the company has no upcoming
 * events, or the calendar settings in the configuration are disabled.
 */
package jcolumn.company;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Instrument2;

import jcolumn.Layout;

import trader.common.tag.Tags;

/**
 * 
 * Company Analyst Meeting Calendar Column 
 *
 */
public class UpcomingAnalystMeetingColumn extends CompanyCalendarColumn {

    public UpcomingAnalystMeetingColumn() {
        super(743, 1603);
    }

    @Override
    public void initColumn(AppContext ctx, Layout layout, int ignored) {
        // The id passed up is this column's own getId(); the incoming int argument is never used.
        super.initColumn(ctx, layout, getId());
        m_headerName = Tags.UPCOMING_ANALYST_MEETING.getLabel();
        m_tooltip = Tags.UPCOMING_ANALYST_MEETING_TIP.getLabel();
    }

    @Override
    public Object getValue(ColumnRow columnRow) {
        Instrument2 instr = columnRow.getInstrument();
        if(instr == null) return null;  
        if (instr.getCompany().getUpcomingEvents() != null && appContext().getConfig().getCalendarSettings().isEnabled())
            return instr.getCompany().getUpcomingEvents().getAnalystMeetingDescription();
        return null;
    }

    @Override
    public long getEventTime(ColumnRow columnRow) {
        Instrument2 instr = columnRow.getInstrument();
        // Long.MIN_VALUE is the "no event time" result on every fallback path, matching the null
        // returned by getValue.
        if(instr == null) return Long.MIN_VALUE;
        if (instr.getCompany().getUpcomingEvents() != null && appContext().getConfig().getCalendarSettings().isEnabled())
            return instr.getCompany().getUpcomingEvents().getAnalystMeetingTimeMillis();
        return Long.MIN_VALUE;
    }
}

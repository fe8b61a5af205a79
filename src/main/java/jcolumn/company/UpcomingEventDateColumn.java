/*
 * Shows the date of a company's upcoming event, and gives that date in milliseconds as the row's
 * event time. Both values come from the company's upcoming events. They fall back to null or
 * Long.MIN_VALUE when the instrument is missing, there are no upcoming events, or the calendar
 * settings are disabled.
 */
package jcolumn.company;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Instrument2;

import jcolumn.Layout;

import trader.common.tag.Tags;

/**
 * 
 * Company Event Calendar Column 
 *
 */
public class UpcomingEventDateColumn extends CompanyCalendarColumn {
    
    public UpcomingEventDateColumn() {
        super(741, 1600);
    }

    @Override
    public void initColumn(AppContext ctx, Layout layout, int ignored) {
        // Passes this column's own getId() up; the int argument is not used.
        super.initColumn(ctx, layout, getId());
        m_headerName = Tags.UPCOMING_EVENT_DATE.getLabel();
        m_tooltip = Tags.UPCOMING_EVENT_DATE_TIP.getLabel();
    }
    
    @Override
    public Object getValue(ColumnRow columnRow) {
        Instrument2 instr = columnRow.getInstrument();
        if(instr == null) return null;
        if (instr.getCompany().getUpcomingEvents() != null && appContext().getConfig().getCalendarSettings().isEnabled())
            return instr.getCompany().getUpcomingEvents().getDate();
        return null;
    }
    
    
    @Override
    public long getEventTime(ColumnRow columnRow) {
        Instrument2 instr = columnRow.getInstrument();
        // Long.MIN_VALUE stands for "no date", paired with getValue's null.
        if(instr == null) return Long.MIN_VALUE;
        if (instr.getCompany().getUpcomingEvents() != null && appContext().getConfig().getCalendarSettings().isEnabled())
            return instr.getCompany().getUpcomingEvents().getDateMillis();
        return Long.MIN_VALUE;
    }
}

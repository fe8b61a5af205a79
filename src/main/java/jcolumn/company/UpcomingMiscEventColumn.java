/*
 * Shows the description of a company's miscellaneous upcoming event, and gives its time in
 * milliseconds as the row's event time. Both values come through the company's upcoming events.
 * They return null or Long.MIN_VALUE when the row has no instrument, no upcoming events exist, or
 * the calendar settings are disabled.
 */
package jcolumn.company;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Instrument2;

import jcolumn.Layout;

import trader.common.tag.Tags;

public class UpcomingMiscEventColumn extends CompanyCalendarColumn {

    public UpcomingMiscEventColumn() {
        super(744, 1604);
    }

    @Override
    public void initColumn(AppContext ctx, Layout layout, int ignored) {
        // Uses getId() as the id for the superclass; the int argument is ignored.
        super.initColumn(ctx, layout, getId());
        m_headerName = Tags.UPCOMING_MISC_EVENT.getLabel();
        m_tooltip = Tags.UPCOMING_MISC_EVENT_TIP.getLabel();
    }

    @Override
    public Object getValue(ColumnRow columnRow) {
        Instrument2 instr = columnRow.getInstrument();
        if(instr == null) return null;           
        if (instr.getCompany().getUpcomingEvents() != null && appContext().getConfig().getCalendarSettings().isEnabled())
            return instr.getCompany().getUpcomingEvents().getMiscEventDescription();
        return null;
    }
    @Override
    public long getEventTime(ColumnRow columnRow) {
        Instrument2 instr = columnRow.getInstrument();
        // Long.MIN_VALUE is the fallback meaning no misc event time is known.
        if(instr == null) return Long.MIN_VALUE;
        if (instr.getCompany().getUpcomingEvents() != null && appContext().getConfig().getCalendarSettings().isEnabled())
            return instr.getCompany().getUpcomingEvents().getMiscEventTimeMillis();
        return Long.MIN_VALUE;
    }

}

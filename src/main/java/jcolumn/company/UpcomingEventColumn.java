/*
 * Shows the general upcoming-event description of a row's company when the calendar settings are
 * enabled. Sorting does not use an event time, since getEventTime has none. It uses an
 * UpcomingEventComparator instead, which is built lazily and cached in the comparator field.
 */
package jcolumn.company;

import java.util.Comparator;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Instrument2;

import jcolumn.Layout;
import jcolumn.sort.SortSpec;

import trader.common.tag.Tags;

/**
 * 
 * Company Event Calendar Column 
 *
 */
public class UpcomingEventColumn extends CompanyCalendarColumn {

	public UpcomingEventColumn() {
        super(740, 1601);
    }
    
    @Override
    public void initColumn(AppContext ctx, Layout layout, int ignored) {
        super.initColumn(ctx, layout, getId());
        m_headerName = Tags.UPCOMING_EVENT.getLabel();
        m_tooltip = Tags.UPCOMING_EVENT_TIP.getLabel();
    }
    
    @Override
    public Object getValue(ColumnRow columnRow) {
        Instrument2 instr = columnRow.getInstrument();
        if(instr == null) return null;
        if (instr.getCompany().getUpcomingEvents() != null && appContext().getConfig().getCalendarSettings().isEnabled())
            return instr.getCompany().getUpcomingEvents().getDescription();
        return null;
    }

    @Override
	public long getEventTime(ColumnRow columnRow) {
		// This column always reports no event time, whatever the row holds.
		return Long.MIN_VALUE;
	}

	@Override
	public Comparator getComparator(SortSpec spec) {
        // The comparator is created only while the calendar settings are enabled; until then the
        // method returns null. Once cached, it is returned even if the settings are disabled
        // later.
        Comparator comp = comparator;
        if (comp == null && appContext().getConfig().getCalendarSettings().isEnabled())
            comparator = comp = new UpcomingEventComparator(this);
		return comp;
	}

}

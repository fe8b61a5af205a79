package feature.calendars.columns;

import javax.swing.SwingConstants;

import feature.calendars.content.data.CalendarDetails;
import feature.calendars.content.data.Connection;
import feature.calendars.content.data.DividendEntry;
import feature.calendars.content.data.DividendInfo;
import feature.calendars.ui.CalendarEntry;

/**
 * Base of the columns of the dividend calendar: they show a value of the entry's dividend, or of
 * the dividend details of the event, and nothing for entries with neither.
 */
public abstract class AbstractDividendsColumn extends AbstractCalendarColumn {

    protected AbstractDividendsColumn() {
        // Defaults: narrow, auto-hidden, right-aligned.
        this(NARROW_WIDTH);
    }

    protected AbstractDividendsColumn(int width) {
        this(width, true);
    }

    protected AbstractDividendsColumn(int width, boolean autoHide) {
        this(width, autoHide, SwingConstants.RIGHT);
    }

    protected AbstractDividendsColumn(int width, boolean autoHide, int alignment) {
        super(width, autoHide, alignment);
    }

    /**
     * The text of the dividend; a dividend listed on its ex-date is read as such, others as a
     * plain dividend.
     */
    public String getValueText(DividendEntry entry, DividendInfo info) {
        // A null entry also takes the Connection overload, since null casts to any type. Overrides
        // of that overload must accept a null entry when only the details info is there.
        return entry == null || entry instanceof Connection ? getDividendText((Connection) entry, info)
                : getDividendText(entry, info);
    }

    /** The text of a dividend listed on its ex-date; the text of it as a plain dividend by default. */
    public String getDividendText(Connection connection, DividendInfo info) {
        // The upcast picks the plain-dividend overload; without it this method would call itself.
        return getDividendText((DividendEntry) connection, info);
    }

    /** The text of a dividend; none unless the column shows a value of it. */
    public String getDividendText(DividendEntry entry, DividendInfo info) {
        return null;
    }

    @Override
    public String getCellText(CalendarEntry entry) {
        if (entry == null) {
            return null;
        }
        CalendarDetails details = entry.getDetails();
        DividendInfo info = details == null ? null : details.getDividendInfo();
        // An entry with neither a dividend nor details info shows nothing. With only the info, the
        // value text still gets a null entry.
        if (entry.getDividendEntry() == null && info == null) {
            return null;
        }
        return getValueText(entry.getDividendEntry(), info);
    }
}

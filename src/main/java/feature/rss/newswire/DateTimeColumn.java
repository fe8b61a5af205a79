/*
 * Column that shows each news item's date as a short, left-aligned label. Today's items show only
 * the time, items from earlier this year show month, day and time, and older items show a full
 * date with a two-digit year. The day and year boundaries are static, so all instances share them,
 * and they are recomputed at most once every five minutes before rendering. The column's width
 * grows to the widest label rendered so far and never shrinks. A click returns the date as
 * formatted by NewsArticleFormatter.
 */
package feature.rss.newswire;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import feature.rss.NewsArticleFormatter;
import feature.rss.NewsItem;

import jtable.basic.ColumnedTableModel;

public class DateTimeColumn extends AbstractNewswireColumn {

    private static final Format timeFormat = new SimpleDateFormat("HH:mm");
    private static final Format dayTimeFormat = new SimpleDateFormat("MM/dd HH:mm");
    private static final Format fullFormat = new SimpleDateFormat("MM/dd/yy HH:mm");
    private static final int DEFAULT_WIDTH = 30;
    /**
     * These hold the epoch millis of local midnight today, of January 1 this year, and of the time
     * after which both must be recomputed. All three start at zero.
     */
    private static long yearStart, todayStart, nextRefresh;
    /**
     * Starts at 30 and only increases as wider labels are rendered.
     */
    private int m_width = DEFAULT_WIDTH;

    public String getHeaderText() {
        return null;
    }

    @Override
    public int getPreferredWidth() {
        return m_width;
    }

    /** True if it is today */
    private boolean isToday(Date date) {
        return date.getTime() >= todayStart;
    }

    /** True if it is this year */
    private boolean isThisYear(Date date) {
        return date.getTime() >= yearStart;
    }

    private static void refreshBoundaries() {
        // The boundaries stay cached until the refresh time has passed. Because nextRefresh starts
        // at zero, the first call always computes them.
        if (nextRefresh >= System.currentTimeMillis()) {
            return;
        }
        nextRefresh = System.currentTimeMillis() + (1000 * 60 * 5);
        Calendar cal = new GregorianCalendar();
        // Truncating the current local time to midnight gives the start of today.
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        todayStart = cal.getTimeInMillis();
        // Moving that same midnight calendar to January 1 gives the start of the year.
        cal.set(Calendar.MONTH, Calendar.JANUARY);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        yearStart = cal.getTimeInMillis();
    }

    @Override
    public void prepareRendererFor(NewswireTable table, NewsItem aValue, Component comp, boolean isSelected, boolean hasFocus) {
        // Items with no date, blocked items and locked items are left untouched, and that includes
        // skipping the base class's selection and font tweaks.
        if (aValue.getDate() == null) {
            return;
        }

        if (aValue.isBlocked()) {
            return;
        }
        if (aValue.isLocked()) {
            return;
        }

        // getText compares dates against the boundaries, so they are refreshed before the label
        // text is built.
        refreshBoundaries();

        super.prepareRendererFor( table, aValue, comp, isSelected, hasFocus);

        if (!(comp instanceof JLabel)) {
            return;
        }
        ((JLabel) comp).setHorizontalAlignment(SwingConstants.LEFT);
        ((JLabel) comp).setText(getText(aValue));
        // For example, a 45-pixel label raises the width from 30 to 45, and later narrower labels
        // leave it at 45.
        m_width = Math.max(m_width, comp.getPreferredSize().width);
    }

    public String handleClick(NewswireTable table, NewsItem rowData, MouseEvent ev) {
        if (rowData.getDate() == null) {
            return null;
        }

        if (rowData.isBlocked()) {
            return null;
        } else if (rowData.isLocked()) {
            return null;
        }

        return NewsArticleFormatter.formatDate(rowData);
    }

    @Override
    public String getText(NewsItem newsItem) {
        Format f;
        // This expects a non-null date and reads the cached boundaries without refreshing them.
        // For example, with today at noon, an item from this morning shows HH:mm, one from an
        // earlier day this year shows MM/dd HH:mm, and one from last year shows MM/dd/yy HH:mm.
        if (!isThisYear( newsItem.getDate()) ) {
            f = fullFormat;
        } else {
            f = isToday(newsItem.getDate()) ? timeFormat : dayTimeFormat;
        }
        return f.format(newsItem.getDate());
    }

    @Override
    public String handleMouseEvent(ColumnedTableModel table, Object key, MouseEvent ev) {
        return handleClick((NewswireTable) table, (NewsItem) key, ev);
    }

    @Override
    public void prepareRenderer(ColumnedTableModel table, Object key, Component comp, boolean sel, boolean foc) {
        prepareRendererFor((NewswireTable) table, (NewsItem) key, comp, sel, foc);
    }
}

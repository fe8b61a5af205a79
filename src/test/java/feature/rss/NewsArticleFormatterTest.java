package feature.rss;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;

import jutils.DateUtil;

import org.junit.Test;

public class NewsArticleFormatterTest {

    /** A millisecond after the midnight that starts the day the given number of days before today. */
    private static Date justAfterMidnight(int daysBefore) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 1);
        c.add(Calendar.DAY_OF_MONTH, -daysBefore);
        return c.getTime();
    }

    @Test
    public void newsAgeReadsInMinutesThenCalendarDaysThenAsADate() {
        long now = System.currentTimeMillis();
        // A future time reads as "now". Anything less than a minute past reads as one minute.
        assertEquals("now", NewsArticleFormatter.formatRelativeTime(new Date(now + 60000)));
        assertEquals("1 minute ago", NewsArticleFormatter.formatRelativeTime(new Date(now - 30000)));
        assertEquals("10 minutes ago", NewsArticleFormatter.formatRelativeTime(new Date(now - 600000)));
        // From yesterday on, calendar days are counted, not 24-hour spans.
        assertEquals("yesterday", NewsArticleFormatter.formatRelativeTime(justAfterMidnight(1)));
        // an item from just after midnight two days ago is two calendar days old, whatever the time now
        assertEquals("2 days ago", NewsArticleFormatter.formatRelativeTime(justAfterMidnight(2)));
        // Twenty days back is beyond the relative wording, so the plain date is shown.
        Date old = justAfterMidnight(20);
        assertEquals(DateUtil.format(old), NewsArticleFormatter.formatRelativeTime(old));
    }
}

package feature.date;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JTextField;

import org.junit.Test;

public class ZonedDateFormatTest {

    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private static ZonedDateFormat zoned(boolean allowed) {
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
        // The inner format works in UTC, so expected times are plain milliseconds from midnight
        // UTC.
        time.setTimeZone(UTC);
        DateHolder holder = new DateHolder(new JTextField(), time);
        ZonedDateFormat f = new ZonedDateFormat(holder, "HH:mm:ss z") {
            @Override
            public JTextField getTextField() {
                return null;
            }

            @Override
            public boolean isValueAllowed() {
                return allowed;
            }
        };
        f.setTimeZone(UTC);
        return f;
    }

    private static long utc(int h, int m, int s) {
        // For example, 09:30:15 is (9 * 60 + 30) * 60 + 15 = 34215 s, or 34215000 ms.
        return ((h * 60L + m) * 60 + s) * 1000;
    }

    @Test
    public void typedTimeWithZoneIsReadAndFormattedWithTheZoneAppended() throws Exception {
        ZonedDateFormat f = zoned(true);
        Date d = (Date) f.parseObject("09:30:15 Asia/Tokyo");
        // The typed zone does not shift the instant read; it only becomes the format's zone.
        assertEquals(utc(9, 30, 15), d.getTime());
        assertEquals("Asia/Tokyo", f.getTimeZone().getID());
        // the short name JST names the same zone, so it is used
        assertEquals("09:30:15 JST", f.format(d));
    }

    @Test
    public void timeWithoutSecondsIsRetriedWithZeroSecondsAndTakesTheDefaultZone() throws Exception {
        ZonedDateFormat f = zoned(true);
        Date d = (Date) f.parseObject("09:30");
        assertEquals(utc(9, 30, 0), d.getTime());
        // Text without a zone leaves the format on the default zone.
        assertEquals(TimeZone.getDefault().getID(), f.getTimeZone().getID());
    }

    @Test
    public void zoneIsLeftAloneWhenNoValueIsAllowed() throws Exception {
        ZonedDateFormat f = zoned(false);
        Date d = (Date) f.parseObject("17:05:00");
        assertEquals(utc(17, 5, 0), d.getTime());
        // When no value is allowed, the zone stays as it was set.
        assertEquals("UTC", f.getTimeZone().getID());
    }

    @Test
    public void shortZoneNameThatMeansAnotherZoneGivesWayToTheLongName() throws Exception {
        ZonedDateFormat f = zoned(true);
        f.setTimeZone(TimeZone.getTimeZone("America/New_York"));
        // "EST" is a fixed -5h zone without the New York daylight rules
        assertEquals("09:30:15 Eastern Standard Time", f.format(new Date(utc(9, 30, 15))));
    }

    @Test
    public void nullZoneIsIgnoredAndNullDateFormatsEmpty() {
        ZonedDateFormat f = zoned(true);
        f.setTimeZone(null);
        assertEquals("UTC", f.getTimeZone().getID());
        // A null date appends nothing.
        assertEquals("", f.format(null, new StringBuffer(), new java.text.FieldPosition(0)).toString());
    }
}

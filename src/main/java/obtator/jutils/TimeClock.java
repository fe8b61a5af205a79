/*
 * Calendar that tells application time, which is the system time plus a static offset set by
 * setTimeOffset, and formats it in the style used in log lines. The static helpers reuse two
 * shared calendars, one in the default zone and one in GMT, and reset each to the adjusted time
 * before formatting it. The first non-zero offset set while ConnectionHolder is empty starts a
 * ClockThread. startMonitor runs monitorClock, which sets the offset back to zero when the system
 * clock jumps.
 */
package obtator.jutils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import obtator.ibgconnect.ConnectionHolder;

public class TimeClock extends GregorianCalendar {
    /**
     * Milliseconds added to System.currentTimeMillis. It is 0 until setTimeOffset runs, and again
     * after monitorClock sees a clock jump.
     */
    private static long timeOffset;
    public static final String GMT_ZONE_ID = "GMT";
    /**
     * The change made by the latest setTimeOffset call; monitorClock's resets to zero do not
     * update it.
     */
    private static long offsetDelta = 0;
    private static final TimeClock gmtCalendar;

    public static final long getTimeOffset() {
        return timeOffset;
    }

    public static long getOffsetDelta() {
        return offsetDelta;
    }

    private static final TimeClock sharedCalendar;
    private static Thread clockThread;

    public TimeClock() {
        super();
        // A new instance starts at the adjusted time, not at the raw system time.
        setTimeInMillis(getAdjustedTimeMillis());
    }

    public TimeClock(long millis) {
        super();
        setTimeInMillis(millis);
    }

    public void setTimeZone(final TimeZone zone) {
        // complete() before and after the change fixes the instant and then recomputes the fields
        // in the new zone, so the hour and date fields read afterwards belong to that zone.
        complete();
        super.setTimeZone(zone);
        complete();
    }

    public static String currentTime() {
        sharedCalendar.setTimeInMillis(getAdjustedTimeMillis());
        return sharedCalendar.formatTimeWithMillis();
    }

    public static String currentDateTime() {
        sharedCalendar.setTimeInMillis(getAdjustedTimeMillis());
        return formatDateDashed(sharedCalendar) + ' ' + sharedCalendar.formatTime();
    }

    /** The current adjusted time, as in the log lines. */
    public static String formatNow() {
        return currentTime();
    }

    /** Date and time of this calendar, e.g. 20240305 09:05:07:042. */
    public String timestamp() {
        return getDateString() + ' ' + formatTimeWithMillis();
    }

    public static void setSharedTimeZone(final TimeZone zone) {
        // This is an identity check, so a different TimeZone object for the same zone still goes
        // through setTimeZone.
        if (zone == sharedCalendar.getTimeZone()) {
            return;
        }
        sharedCalendar.setTimeZone(zone);
    }

    public final String formatTimeWithMillis() {
        // For example 09:05:07:042.
        return padTwo(get(HOUR_OF_DAY)) + ':' + padTwo(get(MINUTE)) + ':' + padTwo(get(SECOND)) + ':' + padThree(get(MILLISECOND));
    }

    public final String formatTime() {
        return padTwo(get(HOUR_OF_DAY)) + ':' + padTwo(get(MINUTE)) + ':' + padTwo(get(SECOND));
    }

    public static final String formatDate(final Calendar cal) {
        // MONTH is zero-based, hence the + 1, so January prints as 01. The date is written as
        // year, month and day with no separators.
        return new StringBuilder().append(cal.get(Calendar.YEAR)).append(padTwo(cal.get(Calendar.MONTH) + 1)).append(padTwo(cal.get(Calendar.DAY_OF_MONTH))).toString();
    }

    public static final String formatDateDashed(final Calendar cal) {
        // Year, month and day are joined by dashes, with month and day padded to two digits.
        return String.format("%s-%s-%s", cal.get(Calendar.YEAR), padTwo(cal.get(Calendar.MONTH) + 1), padTwo(cal.get(Calendar.DAY_OF_MONTH)));
    }

    public final String getDateString() {
        return formatDate(this);
    }

    public final String getGmtDateTime() {
        // A copy is formatted so that this calendar's own zone stays unchanged.
        final TimeClock copy = this.copy();
        copy.setTimeZone(TimeZone.getTimeZone("GMT"));
        return copy.getDateString() + '-' + copy.formatTime();
    }

    public static final String getGmtTimestamp() {
        TimeClock.gmtCalendar.setTimeInMillis(getAdjustedTimeMillis());
        return TimeClock.gmtCalendar.getDateString() + '-' + TimeClock.gmtCalendar.formatTime();
    }

    public TimeClock copy() {
        TimeClock copy = new TimeClock(getTimeInMillis());
        copy.setTimeZone(getTimeZone());
        return copy;
    }

    /**
     * time is the wanted current time, and the offset is its difference from the system clock. For
     * example, time 1000500 at system time 1000000 gives offset 500, and a previous offset of 200
     * gives a delta of 300.
     */
    public static final void setTimeOffset(final long time) {
        final long prevOffset = TimeClock.timeOffset;
        final long systemTime = systemTimeMillis();
        TimeClock.timeOffset = time - systemTime;
        TimeClock.offsetDelta = TimeClock.timeOffset - prevOffset;
        Log.logInfo("Setting time offset to " + TimeClock.timeOffset + " diff " + TimeClock.offsetDelta);
        // The thread is started at most once, and only for a non-zero offset while
        // ConnectionHolder reports empty.
        if (TimeClock.timeOffset != 0 && TimeClock.clockThread == null && ConnectionHolder.isEmpty()) {
            (TimeClock.clockThread = new ClockThread("Clock")).start();
        }
    }

    public static final long getAdjustedTimeMillis() {
        return systemTimeMillis() + TimeClock.timeOffset;
    }

    private static final long systemTimeMillis() {
        return System.currentTimeMillis();
    }

    public static final String padTwo(final int value) {
        // For example, 7 gives "07" and 12 stays "12".
        return (value < 10) ? ("0" + value) : ("" + value);
    }

    protected static final String padThree(final int value) {
        // For example, 5 gives "005", 42 gives "042" and 123 stays "123".
        final String prefix = (value < 10) ? "00" : ((value < 100) ? "0" : "");
        return prefix + value;
    }

    // Resets the offset when the system clock goes backwards or jumps more than 10 s ahead.
    private static void monitorClock() {
        Log.logInfo("Starting");
        long lastCheck = systemTimeMillis();
        while (true) {
            while (true) {
                try {
                    // Polls every 5 s; an interrupt is logged and the loop carries on.
                    Thread.sleep(5000L);
                } catch (InterruptedException ex) {
                    Log.logThrowable(ex);
                }
                final long systemTime = systemTimeMillis();
                if (0 == 0 && systemTime < lastCheck) {
                    Log.logInfo("SYSTEM CLOCK HAS BEEN CHANGED BY USER; RESETTING TIME OFFSET TO ZERO");
                    TimeClock.timeOffset = 0L;
                }
                else if (systemTime - lastCheck > 10000L) {
                    Log.logInfo("SYSTEM CLOCK HAS BEEN CHANGED BY USER; RESETTING TIME OFFSET TO ZERO");
                    TimeClock.timeOffset = 0L;
                }
                // lastCheck always advances, so one jump resets the offset once, and the offset
                // then stays zero until setTimeOffset runs again.
                lastCheck = systemTime;
            }
        }
    }

    static void startMonitor() {
        // Never returns, because monitorClock loops forever on the calling thread.
        monitorClock();
    }

    static {
        // Both shared calendars are built while the offset is 0, so they start at the raw system
        // time.
        timeOffset = 0L;
        gmtCalendar = new TimeClock();
        TimeClock.gmtCalendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        sharedCalendar = new TimeClock();
        TimeClock.clockThread = null;
    }
}

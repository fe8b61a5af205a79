package obtator.jutils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Time zones used across the application and the names shown for them.
 */
public final class TimeZoneConstants {
    public static final TimeZone GMT = TimeZone.getTimeZone("GMT");

    /** Calendar dates (days without a time) are kept as midnight GMT. */
    public static final TimeZone DATE_TIME_ZONE = GMT;

    /**
     * volatile, so a change made on one thread is seen by formatting on others.
     */
    private static volatile boolean alwaysShowDST;

    private TimeZoneConstants() {
    }

    /** With the flag set, zone names are the daylight saving ones all year. */
    public static void setAlwaysShowDST(boolean value) {
        alwaysShowDST = value;
    }

    public static TimeZone getZone(String id) {
        // getTimeZone returns GMT for an unknown id and never returns null.
        return TimeZone.getTimeZone(id);
    }

    public static TimeZone forName(String name) {
        // null becomes GMT, and spaces around the name are dropped.
        return TimeZone.getTimeZone(name == null ? "GMT" : name.trim());
    }

    /** The zone's name at that date: style 0 the short name (e.g. EST), else the long name. */
    public static String getZoneName(TimeZone zone, Date date, int style) {
        // Zones without daylight time always get the standard name, whatever the flag says.
        boolean daylight = zone.useDaylightTime() && (alwaysShowDST || zone.inDaylightTime(date));
        return zone.getDisplayName(daylight, style == 0 ? TimeZone.SHORT : TimeZone.LONG);
    }

    public static boolean isSameZone(TimeZone a, TimeZone b) {
        // Compares rules, not ids, so two ids with the same offsets and transitions match; null
        // never matches.
        return a != null && b != null && a.hasSameRules(b);
    }

    /** Ids kept only for compatibility: three-letter ids and the old US/, SystemV/ and Etc/ ones. */
    public static boolean isNonPreferredId(String id) {
        // Any id without a slash counts, e.g. EST or UTC.
        return id != null && (id.indexOf('/') < 0 || id.startsWith("US/") || id.startsWith("SystemV/")
                || id.startsWith("Etc/"));
    }

    /** The time of day in the zone followed by the zone's name, e.g. 09:30:00 EST. */
    public static String format(TimeZone zone, long millis, int style) {
        return format(zone, new Date(millis), style);
    }

    public static String format(TimeZone zone, Date date, int style) {
        // A new format is made per call, since SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        format.setTimeZone(zone);
        return format.format(date) + " " + getZoneName(zone, date, style);
    }
}

package obtator.jutils;

import java.awt.EventQueue;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The current day as the application sees it (adjusted clock, local zone), and a tracker that
 * tells listeners on the event thread when the date changes.
 */
public class AttributeRenderer {
    /** The hold-till value that stands for "the spread". */
    private static final String SPREAD_MARKER = "spread";
    /**
     * The date is checked once a minute, so a change is seen up to a minute late.
     */
    private static final long CHECK_INTERVAL_MS = 60_000L;

    private static final AttributeRenderer TRACKER = new AttributeRenderer();

    /**
     * Copy-on-write so the event thread can iterate while listeners are added or removed.
     */
    private final List<DateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private Timer timer;
    /**
     * The date last seen, as yyyyMMdd.
     */
    private int lastDate;

    private AttributeRenderer() {
    }

    private static final TimeZoneTracker TIME_ZONE = new TimeZoneTracker();

    /** The tracker of the time zone the application shows times in. */
    public static TimeZoneTracker timeZone() {
        return TIME_ZONE;
    }

    /** Keeps the listeners told when the time zone the application shows times in changes. */
    public static final class TimeZoneTracker {
        private final List<belvalio.TimeZoneListener> zoneListeners = new CopyOnWriteArrayList<>();

        public void addListener(belvalio.TimeZoneListener listener) {
            // A listener added twice is kept only once.
            if (!zoneListeners.contains(listener)) {
                zoneListeners.add(listener);
            }
        }

        public void removeListener(belvalio.TimeZoneListener listener) {
            zoneListeners.remove(listener);
        }

        /** Makes the zone the default one and tells the listeners. */
        public void setTimeZone(java.util.TimeZone zone) {
            // Changes the default zone of the whole JVM. Every default-zone Calendar and formatter
            // uses it from then on.
            java.util.TimeZone.setDefault(zone);
            // Listeners run on the calling thread, after the new default is in place.
            for (belvalio.TimeZoneListener listener : zoneListeners) {
                listener.timeZoneChanged();
            }
        }
    }

    public static Calendar now() {
        return new TimeClock();
    }

    /** The day of the week, as Calendar.MONDAY etc. */
    public static int currentDay() {
        return now().get(Calendar.DAY_OF_WEEK);
    }

    /** Today as the number yyyyMMdd. */
    public static int today() {
        Calendar c = now();
        // MONTH counts from 0, hence the + 1. E.g. day 5 of month index 2 adds 305 to the year
        // times 10000.
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    /** Today as yyyyMMdd text. */
    public static String getDefault() {
        return String.valueOf(today());
    }

    /** The name of today (e.g. Mon), for names of files kept one per weekday. */
    public static String todaySuffix() {
        return WeekdayUtils.getDayName(currentDay());
    }

    public static String getSpreadMarker() {
        return SPREAD_MARKER;
    }

    public static AttributeRenderer getDateTracker() {
        return TRACKER;
    }

    /** Same as getDateTracker. */
    public static AttributeRenderer getInstance() {
        return TRACKER;
    }

    public synchronized void addListener(DateChangeListener listener) {
        listeners.add(listener);
        // The timer starts with the first listener and this class never stops it, even after all
        // listeners are removed.
        if (timer == null) {
            // Taken before the first check, so that check compares against the day the tracking
            // started.
            lastDate = today();
            // Daemon, so the date checks never keep the process alive.
            timer = new Timer("DateTracker", true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    checkDate();
                }
            }, CHECK_INTERVAL_MS, CHECK_INTERVAL_MS);
        }
    }

    /** Same as addListener: the listener is told when the date changes, to resolve its data again. */
    public void addResolveListener(DateChangeListener listener) {
        addListener(listener);
    }

    public synchronized void removeListener(DateChangeListener listener) {
        listeners.remove(listener);
    }

    private void checkDate() {
        int date = today();
        // Only a change of day notifies anyone.
        if (date == lastDate) {
            return;
        }
        lastDate = date;
        // One time is taken for all listeners, so they all agree on the new day.
        Calendar now = now();
        // Listeners are told on the event thread, not on the timer's thread.
        EventQueue.invokeLater(() -> {
            for (DateChangeListener listener : listeners) {
                listener.onDateChange(now);
            }
        });
    }
}

package jclient;

import java.util.Calendar;

import feature.configure.data_holders.TimeOfDay;

/**
 * Keeps the next moment of the automatic logoff, taken from the logoff time of the system
 * settings ("HH:MM,AM" or "HH:MM,PM").
 */
public class LogoffTimer {

    /**
     * -1 means that no logoff is scheduled.
     */
    private long nextLogoff = -1;

    /**
     * Computes the next logoff from the current settings: the next time of day at the logoff hour
     * and minute, today or tomorrow; -1 when the settings hold no valid logoff time.
     */
    public void reset() {
        belvalio.Settings settings = AppContext.getSettings();
        belvalio.SystemSettings system = settings == null ? null : settings.getSystem();
        // Validity is checked before parsing, so TimeOfDay.of only gets a valid logoff time.
        if (system == null || !system.isValidLogoffTime()) {
            nextLogoff = -1;
            return;
        }
        TimeOfDay tod = TimeOfDay.of(system.getAutoLogoffTime());
        Calendar now = Calendar.getInstance();
        Calendar next = (Calendar) now.clone();
        next.set(Calendar.HOUR_OF_DAY, tod.getHour());
        next.set(Calendar.MINUTE, tod.getMinute());
        // Seconds and milliseconds are zeroed, so the logoff falls exactly on the minute.
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // A time not after now, even exactly now, moves to tomorrow: at 17:30 with logoff at
        // 17:00, the next logoff is tomorrow at 17:00.
        if (!next.after(now)) {
            // Calendar.add rolls over month and year ends, e.g. from the 31st to the 1st.
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        nextLogoff = next.getTimeInMillis();
    }

    /** The time (milliseconds) of the next logoff; -1 when none is set. */
    public long getNextLogoff() {
        return nextLogoff;
    }
}

package obtator.jutils;

import java.util.Calendar;

/**
 * Told when a watched time is reached or the time changes; the time may be null.
 */
public interface TimeChangeListener {
    /**
     * Implementations must accept a null time.
     */
    void onTimeChange(Calendar time);
}

package jclient;

/**
 * Returned by {@link AppContext#logoff()}: the session's automatic logoff and its timer.
 */
public class AutoLogoff {

    /**
     * One timer per AutoLogoff object; timer() always returns this same instance.
     */
    private final LogoffTimer timer = new LogoffTimer();

    /** The timer that counts down to the logoff time set in the system settings. */
    public LogoffTimer timer() {
        return timer;
    }
}

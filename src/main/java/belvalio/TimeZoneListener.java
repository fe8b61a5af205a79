package belvalio;

/**
 * Told when the time zone the times are shown in changes.
 */
public interface TimeZoneListener {

    /**
     * Takes no argument, so the new zone is not passed.
     */
    void timeZoneChanged();
}

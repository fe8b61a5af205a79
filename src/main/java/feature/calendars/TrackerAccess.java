package feature.calendars;

/** Marks the package's access to the tab tracker's constructor; carries nothing. */
final class TrackerAccess {
    /**
     * Private, so no instance can be made outside this class.
     */
    private TrackerAccess() {
    }
}

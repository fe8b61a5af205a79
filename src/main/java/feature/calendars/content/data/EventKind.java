package feature.calendars.content.data;

/**
 * Whether an event falls on a known date or is only announced.
 */
public enum EventKind {
    DATED,
    /**
     * Only announced: the event has no known date yet.
     */
    UNDATED
}

package rallero.esignal;

/**
 * Kinds used by history requests to the eSignal feed.
 */
public final class HistoryOrder {
    /**
     * Holds only nested types and is never instantiated.
     */
    private HistoryOrder() {
    }

    /** How the start time of a history request is rounded: not at all, or to the minute, hour or day. */
    public enum TimeAlignment {
        NONE,
        MINUTE,
        HOUR,
        DAY
    }
}

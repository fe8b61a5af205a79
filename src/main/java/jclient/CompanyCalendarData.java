package jclient;

/**
 * The company calendar's data types: how exactly an event's time is known.
 */
public final class CompanyCalendarData {

    /**
     * Holds only nested types, so it is never instantiated.
     */
    private CompanyCalendarData() {
    }

    /** How an event's time is given; HH is an exact clock time. */
    public enum TimeType {
        HH;

        /** The text shown in place of a clock time. */
        public String displayText() {
            // The constant's own name, so HH shows as "HH".
            return name();
        }
    }
}

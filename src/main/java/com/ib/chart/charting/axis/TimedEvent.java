package com.ib.chart.charting.axis;

/**
 * Event that occurs at a particular time. 
 */
class TimedEvent implements Comparable {
    /**
     * Order count.
     */
    private final long sequence;
    /**
     * Time of event.
     */
    private final long time;
    /**
     * Type of event.
     */
    private final BaseSuppressMgr.EventType type;

    /**
     * @return the sequence number
     */
    long getSequence() {
        return sequence;
    }
    
    /**
     * @return the time
     */
    long getTime() {
        return time;
    }
    
    /**
     * @return the type
     */
    BaseSuppressMgr.EventType getType() {
        return type;
    }

    TimedEvent(final long sequenceNr, final long inTime, final BaseSuppressMgr.EventType eventType) {
        this.sequence = sequenceNr;
        this.time = inTime;
        this.type = eventType;
    }
    
    /**
     * Compares this object with the specified object for order. Returns a
     * negative integer, zero, or a positive integer as this object is less
     * than, equal to, or greater than the specified object.
     * 
     * @param o the Object to be compared.
     * @return a negative integer, zero, or a positive integer as this object is
     *         less than, equal to, or greater than the specified object.
     */
    public int compareEvents(final TimedEvent o) {
        // Events are ordered by time first. At equal times, the type with the higher ordinal sorts
        // first. The sequence number is not used in the ordering.
        if (getTime() < o.getTime()) {
            return -1;
        } else if (getTime() > o.getTime()) {
            return 1;
        } else {
            // Subtracting ordinals cannot overflow, because ordinals are small and never negative.
            return o.getType().ordinal() - getType().ordinal();
        }
    }

    @Override
    public String toString() {
        return type.toString().toLowerCase() + " at " + time + " on " + sequence;
    }

    /**
     * Throws ClassCastException when passed anything that is not a TimedEvent.
     */
    public int compareTo(final Object o) {
       return compareEvents((TimedEvent)o);
    }


}

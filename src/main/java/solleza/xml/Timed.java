package solleza.xml;

/**
 * An event with a time of its own.
 */
public interface Timed {

    /**
     * Has the same signature as Event.getTime, so an Event subclass can implement it unchanged.
     */
    long getTime();
}

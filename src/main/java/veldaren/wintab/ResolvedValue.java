package veldaren.wintab;

/**
 * An event that a listener may consume, so that the listeners after it leave it alone.
 */
public interface ResolvedValue {

    /**
     * Once true, the listeners after this one leave the event alone.
     */
    boolean isConsumed();
}

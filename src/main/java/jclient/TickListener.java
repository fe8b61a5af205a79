package jclient;

/**
 * Every method has a default, so an empty implementation is valid.
 */
public interface TickListener {

    /** A tick of the data listened to arrived; a listener that waits for none ignores it. */
    default void onEvent(ClientEvent event) {
    }
}

package jclient;

/**
 * Returned by {@link Contract2#getListeners()}.
 */
public class Listeners extends ListenerSet {

    public void remove(Object listener) {
        removeListener(listener);
    }
}

package jclient;

/**
 * Returned by {@link Contract2#getListeners()}.
 */
public class Listeners extends ListenerSet {

    public void remove(Object listener) {
        // The same as removeListener: drops the listener and its flags.
        removeListener(listener);
    }

    /** Adds the listener; the priority orders it among the contract's listeners and is not kept. */
    public void add(Object listener, int priority) {
        addListener(listener);
    }
}

package jclient;

/**
 * Returned by {@link Contract2#getListeners()}.
 */
public class Listeners {

    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();

    public void remove(Object listener) {
        listeners.remove(listener);
    }
}

package jclient;

/**
 * Returned by {@link AppContext#getDlvListeners()}.
 */
public class DlvListeners {

    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();

    public void remove(Object listener) {
        listeners.remove(listener);
    }
}

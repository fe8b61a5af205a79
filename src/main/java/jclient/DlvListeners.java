package jclient;

/**
 * Returned by {@link AppContext#getDlvListeners()}.
 */
public class DlvListeners extends ListenerSet {

    public void remove(Object listener) {
        removeListener(listener);
    }
}

package jclient;

/**
 * Returned by {@link AppContext#getActions()}.
 */
public class SessionActions {

    private jclient.Dispatcher dispatcher = new jclient.Dispatcher();

    public jclient.Dispatcher getDispatcher() {
        return dispatcher;
    }

    public void setDispatcher(jclient.Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}

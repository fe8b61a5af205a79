package jclient;

/**
 * Returned by {@link AppContext#getDestinations()}.
 */
public class SessionDestinations {

    private jclient.SessionDestinationsRegistry registry = new jclient.SessionDestinationsRegistry();

    public jclient.SessionDestinationsRegistry getRegistry() {
        return registry;
    }

    public void setRegistry(jclient.SessionDestinationsRegistry registry) {
        this.registry = registry;
    }
}

package jclient;

/**
 * Returned by {@link AppContext#getDestinations()}.
 */
public class SessionDestinations {

    /**
     * Replaceable through setRegistry, while controlFlags stays the same object for the session's
     * life.
     */
    private jclient.SessionDestinationsRegistry registry = new jclient.SessionDestinationsRegistry();

    private final feature.destination.ControlFlags controlFlags = new feature.destination.ControlFlags();

    /** The flags and user names the session's destination gives its orders. */
    public feature.destination.ControlFlags controlFlags() {
        return controlFlags;
    }

    public jclient.SessionDestinationsRegistry getRegistry() {
        return registry;
    }

    public void setRegistry(jclient.SessionDestinationsRegistry registry) {
        this.registry = registry;
    }
}

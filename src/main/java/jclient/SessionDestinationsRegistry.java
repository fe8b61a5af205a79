package jclient;

/**
 * Returned by {@link SessionDestinations#getRegistry()}: the routing destinations the session
 * knows, by name and type.
 */
public class SessionDestinationsRegistry {

    /**
     * Copy-on-write, so find can walk the list while add, remove or clear run on other threads;
     * each change copies the list.
     */
    private final java.util.List<feature.destination.DestinationDescriptor> descriptors =
            new java.util.concurrent.CopyOnWriteArrayList<feature.destination.DestinationDescriptor>();

    public void add(feature.destination.DestinationDescriptor descriptor) {
        descriptors.add(descriptor);
    }

    public void remove(feature.destination.DestinationDescriptor descriptor) {
        descriptors.remove(descriptor);
    }

    public void clear() {
        descriptors.clear();
    }

    /**
     * The destination of the type known by the name (its display, short or user name, ignoring
     * case); null when there is none.
     */
    public feature.destination.DestinationDescriptor find(String name, feature.destination.DestinationType type) {
        if (name == null) {
            return null;
        }
        // The first match in the order added wins. Types are compared by identity, so a null type
        // matches only descriptors whose type is null.
        for (feature.destination.DestinationDescriptor d : descriptors) {
            if (d.getType() == type && (name.equalsIgnoreCase(d.getDisplayName()) || name.equalsIgnoreCase(d.getShortName())
                    || name.equalsIgnoreCase(d.getUserId()))) {
                return d;
            }
        }
        return null;
    }
}

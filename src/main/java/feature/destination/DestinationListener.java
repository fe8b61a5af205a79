package feature.destination;

/**
 * Told of the destination chosen or found for an order, while it is enabled.
 */
public abstract class DestinationListener {

    /**
     * Overriding to false mutes the listener; ControlFlags then skips onDestination.
     */
    public boolean isEnabled() {
        return true;
    }

    public abstract void onDestination(Destination destination);
}

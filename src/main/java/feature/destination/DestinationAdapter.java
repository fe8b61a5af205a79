package feature.destination;

/**
 * Receives the updates of a destination's flag when it wants them; by default it wants none.
 */
public abstract class DestinationAdapter {

    /**
     * Returning true is how a subclass asks for onUpdate calls.
     */
    public boolean wantsUpdates() {
        return false;
    }

    public void onUpdate(DestinationEvent event) {
    }
}

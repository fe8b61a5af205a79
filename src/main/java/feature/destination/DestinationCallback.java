package feature.destination;

/**
 * Told when the destination of an order changes after it was looked up.
 */
public interface DestinationCallback {

    /** Told of nothing. */
    DestinationCallback NONE = new DestinationCallback() {
        // Ignores every update; ControlFlags never stores it as a callback.
        public void destinationUpdated(Destination destination) {
        }
    };

    void destinationUpdated(Destination destination);
}

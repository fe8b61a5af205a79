package feature.destination;

/**
 * The shared node for no route when the chosen one is not available.
 */
class NoneFallbackDestination extends Destination {

    /**
     * A class of its own, so this fallback node can be told apart from NoneDestination.
     */
    NoneFallbackDestination(DestinationType type) {
        super(type);
    }
}

package feature.destination;

/**
 * The shared node that groups the away locations.
 */
class AwayDestination extends Destination {

    /**
     * Adds nothing to Destination; only its class marks the away group.
     */
    AwayDestination(DestinationType type) {
        super(type);
    }
}

package feature.destination;

/**
 * The shared node for no route.
 */
class NoneDestination extends Destination {

    /**
     * Only the type is set; no name is given.
     */
    NoneDestination(DestinationType type) {
        super(type);
    }
}

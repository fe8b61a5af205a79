package feature.destination;

/**
 * The shared node of an invalid route.
 */
class InvalidDestination extends Destination {

    /**
     * Unlike the other shared nodes, it is built with a name as well as a type.
     */
    InvalidDestination(DestinationType type, String name) {
        super(type, name);
    }
}

package feature.destination;

/**
 * The shared node that opens the rest of a long route list.
 */
class ExpanderDestination extends Destination {

    /**
     * The type is passed on as given; nothing checks that it is EXPANDER.
     */
    ExpanderDestination(DestinationType type) {
        super(type);
    }
}

package feature.destination;

/**
 * Decides which destination types a route list keeps.
 */
interface DestinationTypeFilter {
    /**
     * True keeps destinations of the type in the route list; false drops them.
     */
    boolean accepts(DestinationType type);
}

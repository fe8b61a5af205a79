package rallero;

/**
 * What a recipient made of the routing of its query: taken on the route, or refused it.
 */
public enum RoutingResult {
    /**
     * There are only these two outcomes; a listener with nothing to say returns null instead.
     */
    ACCEPTED,
    REJECTED
}

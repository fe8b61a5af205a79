/*
 * Accepts exactly five destination types (SMART, FXCONV, DIRECTED, ALGO and BROKER); every other
 * type, including null, is rejected.
 */
package feature.destination;

class SmartRoutingTypeFilter implements DestinationTypeFilter {
    public boolean accepts( DestinationType type ) {
        if (type == DestinationType.SMART)
            return true;
        if (type == DestinationType.FXCONV)
            return true;
        if (type == DestinationType.DIRECTED)
            return true;
        if (type == DestinationType.ALGO)
            return true;
        if (type == DestinationType.BROKER)
            return true;
        return false;
    }
}

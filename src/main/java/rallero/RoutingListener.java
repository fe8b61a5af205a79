package rallero;

import jconnection.service.UserInfo;

/**
 * Told how a historical-data query was routed: to a farm (onRouted), or nowhere (onNoRoute).
 * A listener takes the events it needs; the others are ignored.
 */
public interface RoutingListener {

    /** Stands for a query without a recipient; it ignores every event. */
    RoutingListener NONE = new RoutingListener() {
        @Override
        public String toString() {
            return "NONE";
        }
    };

    /**
     * By default this does nothing.
     */
    default void onNoRoute(Identifiable response) {
    }

    /** @return what the listener made of the route, or null when it has nothing to say */
    default RoutingResult onRouted(IHmdsRoutingInfo response, UserInfo userInfo) {
        // NONE returns null here too, since it overrides only toString.
        return null;
    }
}

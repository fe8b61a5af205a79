package solleza.update;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The routers of a farm's five-second bar requests, by request id.
 */
public class RouterRegistry {
    private final Map routers = new ConcurrentHashMap();

    public void register(Integer requestId, UpdateRouter router) {
        routers.put(requestId, router);
    }

    public UpdateRouter remove(Integer requestId) {
        return (UpdateRouter) routers.remove(requestId);
    }

    /** The router of the request; null when nobody routes it. */
    public UpdateRouter getRouter(Integer requestId) {
        return requestId == null ? null : (UpdateRouter) routers.get(requestId);
    }
}

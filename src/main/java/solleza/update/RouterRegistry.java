package solleza.update;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The routers of a farm's five-second bar requests, by request id.
 */
public class RouterRegistry {
    /**
     * Keyed by Integer request id. ConcurrentHashMap rejects a null id or a null router.
     */
    private final Map routers = new ConcurrentHashMap();

    public void register(Integer requestId, UpdateRouter router) {
        routers.put(requestId, router);
    }

    public UpdateRouter remove(Integer requestId) {
        return (UpdateRouter) routers.remove(requestId);
    }

    private final Map<jclient.Instrument2, RouterBroker> brokers = new ConcurrentHashMap<jclient.Instrument2, RouterBroker>();

    /** The bar routers of the contract; made on first use. */
    public RouterBroker brokerFor(jclient.Instrument2 contract) {
        // computeIfAbsent is atomic, so concurrent first calls all get the same broker.
        return brokers.computeIfAbsent(contract, c -> new RouterBroker());
    }

    /** The bar routers of the contract, or null when no chart routes its bars. */
    public RouterBroker getBroker(jclient.Instrument2 contract) {
        // The null check is needed because ConcurrentHashMap.get throws on a null key.
        return contract == null ? null : brokers.get(contract);
    }

    /** The router of the request; null when nobody routes it. */
    public UpdateRouter getRouter(Integer requestId) {
        // The null check is needed because ConcurrentHashMap.get throws on a null key.
        return requestId == null ? null : (UpdateRouter) routers.get(requestId);
    }
}

package rallero;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jconnection.service.ServiceKey;

import solleza.update.RouterRegistry;

import jutils.StringUtils;

/**
 * The five-second bar service of the historical data farms: the routers of its requests per
 * farm, and the cancelling of requests nobody routes any more.
 */
public class FiveSecService {
    /**
     * Concurrent map so the farms' registries can be looked up from several threads.
     */
    private final Map<ServiceKey, RouterRegistry> routerRegistries = new ConcurrentHashMap<ServiceKey, RouterRegistry>();

    public Map<ServiceKey, RouterRegistry> getRouterRegistries() {
        return routerRegistries;
    }

    /** The routers of the farm's requests, made on first use. */
    public RouterRegistry registryFor(ServiceKey key) {
        RouterRegistry registry = routerRegistries.get(key);
        if (registry == null) {
            registry = new RouterRegistry();
            routerRegistries.put(key, registry);
        }
        return registry;
    }

    /** Stops the request on the farm and forgets its router. */
    public void cancel(int requestId, ServiceKey key) {
        RouterRegistry registry = routerRegistries.get(key);
        // A farm with no registry has nothing to forget, but the cancel is still logged.
        if (registry != null) {
            registry.remove(Integer.valueOf(requestId));
        }
        // A null key is logged as null rather than throwing.
        StringUtils.log("5sec request " + requestId + " cancelled on " + (key != null ? key.getName() : null));
    }
}

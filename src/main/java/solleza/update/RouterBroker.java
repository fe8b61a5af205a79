package solleza.update;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;

import solleza.settings.TimeInterval;

/**
 * The bar routers of one contract, one for each bar size and data type that a chart shows.
 */
public class RouterBroker {

    /**
     * Copy-on-write, so lookups can iterate while routers are added or removed.
     */
    private final List<BarRouter> routers = new CopyOnWriteArrayList<BarRouter>();

    public void addRouter(BarRouter router) {
        // Nulls and routers already present, by equals, are skipped.
        if (router != null && !routers.contains(router)) {
            routers.add(router);
        }
    }

    public void removeRouter(BarRouter router) {
        routers.remove(router);
    }

    public boolean isEmpty() {
        return routers.isEmpty();
    }

    /** The router of the bar size and data type, or null when no chart shows them. */
    public BarRouter getRouter(Instrument2 contract, TimeInterval barSize, Object dataType) {
        // Returns the first router whose bar size and data type equal the given ones; nulls match
        // only nulls.
        for (BarRouter router : routers) {
            if (router.matches(barSize, dataType)) {
                return router;
            }
        }
        return null;
    }
}

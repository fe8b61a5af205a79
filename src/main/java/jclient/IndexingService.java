package jclient;

import jconnection.service.ServiceType;

/**
 * Returned by {@link AppContext#getIndexingService()}: the calculated index values come with the
 * market data, so the service is on while the market data service is available.
 */
public class IndexingService {

    private final ServiceManager services;

    public IndexingService(ServiceManager services) {
        this.services = services;
    }

    public boolean isEnabled() {
        // Checked on every call, so the answer follows the market data service going up and down.
        return services.isAvailable(ServiceType.MARKET_DATA);
    }
}

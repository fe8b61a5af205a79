package jconnection.service;

/**
 * A request for a service farm: the farm's name, the service wanted, and the end point it was
 * found at. DEFAULT asks for whatever the route offers.
 */
public class QuoteRequest {
    public static final QuoteRequest DEFAULT = new QuoteRequest("", ServiceType.NONE);

    private final String farm;
    private final ServiceType serviceType;
    /**
     * Not final and null until set. ResolvedValue skips requests with no end point or a blank one.
     */
    private SymbolAddPanel endPoint;

    public QuoteRequest(String farm, ServiceType serviceType) {
        this.farm = farm;
        this.serviceType = serviceType;
    }

    public String getFarm() {
        return farm;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public SymbolAddPanel getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(SymbolAddPanel endPoint) {
        this.endPoint = endPoint;
    }

    /** Same farm, and the same service unless either asks for any (NONE). */
    public boolean matches(QuoteRequest other) {
        // Farm names are compared null-safely; two null farms match.
        boolean sameFarm = farm == null ? other.farm == null : farm.equals(other.farm);
        // NONE matches any type from either side, so matches is symmetric. ("A", MARKET_DATA)
        // matches ("A", NONE) but not ("A", HISTORICAL_DATA).
        boolean sameService = serviceType == other.serviceType || serviceType == ServiceType.NONE
            || other.serviceType == ServiceType.NONE;
        return sameFarm && sameService;
    }

    @Override
    public String toString() {
        return farm + "/" + serviceType + (endPoint != null ? "@" + endPoint : "");
    }
}

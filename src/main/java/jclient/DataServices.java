package jclient;

/**
 * Returned by {@link AppContext#dataServices()}.
 */
public class DataServices {

    /**
     * Each service is made once with this holder, and the same instance is returned on every call.
     */
    private final feature.company.fundamentals.FundamentalsRequest2 fundamentals = new feature.company.fundamentals.FundamentalsRequest2();
    private final feature.description.DescriptionService descriptions = new feature.description.DescriptionService();

    private final IndicativeContracts indicativeContracts = new IndicativeContracts();

    /** Says whether a contract's data comes from an indicative contract. */
    public IndicativeContracts getIndicativeContracts() {
        return indicativeContracts;
    }

    /** The paced requests of the fundamentals data, with their cache. */
    public feature.company.fundamentals.FundamentalsRequest2 fundamentals() {
        return fundamentals;
    }

    /** The descriptions of the contracts. */
    public feature.description.DescriptionService descriptions() {
        return descriptions;
    }
}

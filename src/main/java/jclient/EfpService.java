package jclient;

/**
 * Returned by {@link AppContext#getEfpService()}.
 */
public class EfpService {
    /**
     * Made with the service and never replaced.
     */
    private final feature.market.efp.ComputationListeners computationListeners = new feature.market.efp.ComputationListeners();

    /** The listeners of the EFP contracts' basis points computations. */
    public feature.market.efp.ComputationListeners getComputationListeners() {
        return computationListeners;
    }
}

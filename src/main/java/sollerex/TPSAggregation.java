package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import riskenv.ia.PriceScanIf;
import riskenv.ia.TheoreticalPriceSet;

/**
 * The price-scan aggregation of one scenario: its prices come from the theoretical price sets
 * that the environment holds for the scenario, read with the scan type given.
 */
public class TPSAggregation {

    private final String scenarioId;
    /**
     * Chooses front-month price sets; it is passed unchanged to getPriceScanHandle.
     */
    private final boolean forFront;
    private final PricescanAggregation aggregation;

    public TPSAggregation(TPSManagerIf manager, PortfolioHierarchy hierarchy, String scenarioId, boolean forFront,
            PriceScanIf.PriceScanType scanType) {
        this.scenarioId = scenarioId;
        this.forFront = forFront;
        // The closure gets this instance and reads the scenario and front flag through the static
        // accessors below.
        this.aggregation = new PricescanAggregation(manager, hierarchy, new TPSAggregationClosure(this, scanType));
    }

    public PricescanAggregation getAggregation() {
        return aggregation;
    }

    /** The theoretical price set of the contract in the scenario. */
    static TheoreticalPriceSet getTPS(String scenarioId, boolean forFront, ContractID cID) {
        // Asks the environment on every call; nothing is cached here.
        return PscanEnvironment.getInstance().getPriceScanHandle(cID, scenarioId, forFront);
    }

    /** The scenario of the aggregation (read by TPSAggregationClosure). */
    static String _access$000(TPSAggregation aggregation) {
        return aggregation.scenarioId;
    }

    /** Whether the front price sets are read (read by TPSAggregationClosure). */
    static boolean _access$100(TPSAggregation aggregation) {
        return aggregation.forFront;
    }
}

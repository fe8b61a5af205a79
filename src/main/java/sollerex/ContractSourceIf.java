package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import riskenv.ia.PriceVarianceRelation;
import riskenv.ia.TheoreticalPriceSet;

/**
 * Where the price-scan environment gets the prices and contract data of the holdings, per
 * scenario; the risk environment sets one with PscanEnvironment.setContractSource.
 */
public interface ContractSourceIf {

    /**
     * Like most lookups here, keyed by scenario as well as contract.
     */
    PriceVarianceRelation getPrimaryInfo(ContractID cID, String scenarioId);

    /** A text describing the contract for debug output, or null. */
    String getDebugStringForContract(ContractID cID, String scenarioId);

    /** Whether the contract's price falls in an invalid category in the scenario. */
    boolean isPriceInvalidCategory(ContractID cid, String scenarioId);

    /**
     * The only lookup not keyed by scenario: contract parameters are the same in every scenario.
     */
    ContractParameterIf getContractParam(ContractID cID);

    /**
     * Boxed, so a missing price can be told apart from a price of zero.
     */
    Double getPrice(ContractID cID, String scenarioId);

    /** The theoretical price set of the contract in the scenario, front-month when asked. */
    TheoreticalPriceSet getPriceScanHandle(ContractID cid, String scenarioId, boolean forFront);
}

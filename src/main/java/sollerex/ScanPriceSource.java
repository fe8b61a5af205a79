package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import riskenv.ia.PriceScan;
import riskenv.ia.TheoreticalPriceSet;

/**
 * Where an aggregation gets the theoretical price set and the price scan of a contract.
 */
public interface ScanPriceSource {

    /** The theoretical price set of the contract, or null. */
    TheoreticalPriceSet getTPS(ContractID cID);

    /** The price scan of the contract, or null. */
    PriceScan getPriceScan(ContractID cID);
}

package sollerex;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A price source that also tells the underlying price of a contract's price scan.
 */
public interface PriceSource extends ScanPriceSource {

    /** The underlying mid price of the contract's price set; Double.MAX_VALUE when it has none. */
    double getUnderlyingPscanPrice(ContractID cID);
}

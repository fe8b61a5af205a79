/*
 * Builds a PricescanAggregation whose prices come through ScanTypePriceSource. That source looks
 * up a contract's theoretical price set in the PscanEnvironment singleton by this scenario and
 * front flag, then reads the scan of the chosen type from it.
 */
package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import riskenv.ia.PriceScan;
import riskenv.ia.PriceScanIf;
import riskenv.ia.TheoreticalPriceSet;

/**
 * The price-scan aggregation of one scenario: its prices come from the theoretical price sets
 * that the environment holds for the scenario, read with the scan type given.
 */
public class TPSAggregation {

    private final String scenarioId;
    private final boolean forFront;
    private final PricescanAggregation aggregation;

    public TPSAggregation(TPSManagerIf manager, PortfolioHierarchy hierarchy, String scenarioId, boolean forFront,
            PriceScanIf.PriceScanType scanType) {
        this.scenarioId = scenarioId;
        this.forFront = forFront;
        // scenarioId and forFront are assigned above, so the source passed out here finds them set
        // whenever it reads them.
        this.aggregation = new PricescanAggregation(manager, hierarchy, new ScanTypePriceSource(this, scanType));
    }

    public PricescanAggregation getAggregation() {
        return aggregation;
    }

    /** The theoretical price set of the contract in the scenario. */
    static TheoreticalPriceSet getTPS(String scenarioId, boolean forFront, ContractID cID) {
        // Every call asks the environment again; nothing is cached here.
        return PscanEnvironment.getInstance().getPriceScanHandle(cID, scenarioId, forFront);
    }

    /**
     * Binds one aggregation to a scan type so price lookups can be passed around as a PriceSource.
     */
    static class ScanTypePriceSource implements PriceSource
    {
          /**
           * Fixed at construction; every getPriceScan call asks the price set for this type first.
           */
          final PriceScanIf.PriceScanType scanType;
          final TPSAggregation aggregation;
      
          ScanTypePriceSource(TPSAggregation aggregation, PriceScanIf.PriceScanType scanType)
          {
                this.aggregation = aggregation;
                this.scanType = scanType;
          }


          public TheoreticalPriceSet getTPS(ContractID cID)
          {
                // Reads the scenario and front flag from the owning aggregation on each call.
                return TPSAggregation.getTPS(aggregation.scenarioId, aggregation.forFront, cID);
          }


          public double getUnderlyingPscanPrice(ContractID cID)
          {
                TheoreticalPriceSet aTheo = getTPS(cID);
                // MAX_VALUE marks a contract with no price set; callers must check for it rather than
                // for NaN.
                return (aTheo == null) ? Double.MAX_VALUE : aTheo.getUnderlyingMidPrice();
          }


          public PriceScan getPriceScan(ContractID cID)
          {
                TheoreticalPriceSet aTheo = getTPS(cID);
                // Without a price set the scan is null at once, and the type is never asked for.
                PriceScan aScan = (aTheo == null) ? null : aTheo.getPriceScan(scanType);
                // fall back to the set's own price scan when none exists for this scan type
                if (aTheo != null && (aScan == null))
                {
                      // When the set has no scan for this type, its default scan is used, so a null
                      // result means no price set at all.
                      aScan = aTheo.getPriceScanImpl();
                }
                return aScan;
          }
    }
}

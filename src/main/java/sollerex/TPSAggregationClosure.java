package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import riskenv.ia.PriceScan;
import riskenv.ia.PriceScanIf;
import riskenv.ia.TheoreticalPriceSet;

/**
 * Binds one aggregation to a scan type so price lookups can be passed around as a PriceSource.
 */
class TPSAggregationClosure implements PriceSource
{
      final PriceScanIf.PriceScanType scanType;
      final TPSAggregation aggregation;
      
      TPSAggregationClosure(TPSAggregation aggregation, PriceScanIf.PriceScanType scanType)
      {
            this.aggregation = aggregation;
            this.scanType = scanType;
      }


      public TheoreticalPriceSet getTPS(ContractID cID)
      {
            return TPSAggregation.getTPS(TPSAggregation._access$000(aggregation), TPSAggregation._access$100(aggregation), cID);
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

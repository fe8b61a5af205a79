/*
 * Gives a process-wide access point for contract prices, parameters and debug text, passing each
 * query to a pluggable contract source. Until a source is set, every query answers with a fixed
 * fallback instead of failing.
 */
package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import riskenv.ia.PriceVarianceRelation;
import riskenv.ia.TheoreticalPriceSet;

/** Information about the underlying holdings environment is provided via an instance of this class.
 *  Prices and contract info are delegated to the configured ContractSourceIf.
 */
public class PscanEnvironment implements ContractSourceIf
{

      /**
       * Creates the shared instance lazily; the method is synchronized so concurrent first calls
       * still get one instance. The constructor is public, so separately built instances do not
       * share this one's source.
       */
      public static synchronized PscanEnvironment getInstance()
      {
            if (instance == null)
                  instance = new PscanEnvironment(); 
            return instance;
      }

      
      /**
       * Replaces the source for all later queries on this instance; passing null brings back the
       * fallbacks.
       */
      public void setContractSource(ContractSourceIf cs)
      {
            source = cs;
      }

      /////////////////////////////////////////////////////////////////////////

      private static PscanEnvironment instance = null;

      private ContractSourceIf source;

      public PscanEnvironment()
      {
      }


      public PriceVarianceRelation getPrimaryInfo(ContractID cID, String scenarioId)
      {
            return ((source == null) ? null : source.getPrimaryInfo(cID,scenarioId));
      }
      
      public String getDebugStringForContract(ContractID cID, String scenarioId)
      {
            String debStr = (source == null) ? null : source.getDebugStringForContract(cID,scenarioId);
            // Falls back to the contract ID's own string when there is no source or the source
            // returns null.
            return (debStr == null) ? cID.toString() : debStr;
      }


      public boolean isPriceInvalidCategory(ContractID cid, String scenarioId)
      {
            return (source == null) ? false : source.isPriceInvalidCategory(cid,scenarioId);
      }


      public ContractParameterIf getContractParam(ContractID cID)
      {
            return (source == null) ? null : source.getContractParam(cID);
      }


      public Double getPrice(ContractID cID, String scenarioId)
      {
            // NaN marks a missing price when no source is set.
            return (source == null) ? Double.NaN : source.getPrice(cID,scenarioId);
      }


      public TheoreticalPriceSet getPriceScanHandle(ContractID cid, String scenarioId, boolean forFront)
      {
            return (source == null) ? TheoreticalPriceSet.INVALID_TPS(ContractID.INVALID_CONID) : source.getPriceScanHandle(cid,scenarioId,forFront);
      }
}

package app.brabeto;

import java.util.TimerTask;

import com.ib.jolt.ref.contract.ContractID;

import jclient.AppContext;
import jclient.Contract2;

/**
 * Binds a contract whose interest dependencies are ready: its node (and those of its underlyings)
 * goes into the hierarchy and it counts as resolved.
 */
class FieldBinder extends TimerTask
{
   final InterestRiskHierarchy owner;
   final ContractID contractId;

   FieldBinder(InterestRiskHierarchy owner, ContractID contractId)
   {
      this.owner = owner;
      this.contractId = contractId;
   }

   @Override
   public void run()
   {
      Contract2 contract = owner.getContract(contractId);
      if (contract == null)
      {
         // Falls back to the session's contract store when the hierarchy holds no contract for the
         // id.
         contract = AppContext.getInstance().getContractStore().lookup(contractId.getConid());
      }
      if (contract == null)
      {
         // An unknown contract gets no node and is not added to the resolved ids.
         return;
      }
      owner.buildNode(contract);
      // The id is marked resolved only after its node is built.
      InterestRiskHierarchy.getResolvedIds(owner).add(contractId);
   }
}

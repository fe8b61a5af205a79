/*
 * Tells each listener of the loader's parent hierarchy that a contract was removed, but only while
 * that hierarchy is not ready; once it is ready, a run does nothing.
 */
package app.brabeto;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Iterator;

class ContractRemovalTask implements Runnable
{
   final ContractHierarchyLoader owner;
   final ContractID contractId;

   ContractRemovalTask(ContractHierarchyLoader owner, ContractID contractId)
   {
      this.owner = owner;
      this.contractId = contractId;
   }

   @Override
   public void run()
   {
      if (!InterestRiskHierarchy.isReady(owner.parent))
      {
         Iterator i = InterestRiskHierarchy.getListeners(owner.parent).iterator();
         while (i.hasNext())
         {
            ContractListener listener = (ContractListener) i.next();
            listener.onContractRemoved(contractId);
         }
      }
   }
}

package app.brabeto;

import java.util.TimerTask;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Publishes a contract that failed to load: the hierarchy's listeners hear it is removed, and the
 * hierarchy goes on as if it were processed, so nothing waits for it.
 */
class DataPublisher extends TimerTask
{
   final ContractHierarchyLoader owner;
   final ContractID contractId;

   DataPublisher(ContractHierarchyLoader owner, ContractID contractId)
   {
      this.owner = owner;
      this.contractId = contractId;
   }

   @Override
   public void run()
   {
      // This runs synchronously: listeners hear of the removal first, then the hierarchy handles
      // the id, so nothing waits for it.
      new ContractRemovalTask(owner, contractId).run();
      InterestRiskHierarchy.handleContract(owner.parent, contractId);
   }
}

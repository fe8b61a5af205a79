package app.brabeto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimerTask;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The retry of the contracts whose interest rates were not ready: it frees the retry slot, then
 * processes each deferred contract again.
 */
class AlgoSummaryKind extends TimerTask
{
   final InterestRiskHierarchy owner;

   AlgoSummaryKind(InterestRiskHierarchy owner)
   {
      this.owner = owner;
   }

   @Override
   public void run()
   {
      // The retry slot is freed first, so a contract deferred again while this runs can schedule a
      // new retry.
      InterestRiskHierarchy.setRetryTask(owner, null);
      List deferred;
      synchronized (owner)
      {
         // The ids are copied and cleared under the owner's lock and handled outside it, so the
         // loop never iterates the live set.
         deferred = new ArrayList(InterestRiskHierarchy.getDeferredIds(owner));
         InterestRiskHierarchy.getDeferredIds(owner).clear();
      }
      for (Iterator it = deferred.iterator(); it.hasNext();)
      {
         InterestRiskHierarchy.handleContract(owner, (ContractID) it.next());
      }
   }
}

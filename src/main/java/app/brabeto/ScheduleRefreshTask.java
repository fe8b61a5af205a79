package app.brabeto;

import java.util.TimerTask;

import com.ib.jolt.ref.contract.ContractID;

import jclient.Contract2;

/**
 * Processes a contract of the hierarchy again: its interest dependencies are checked and, once
 * ready, it is bound.
 */
class ScheduleRefreshTask extends TimerTask
{
   final InterestRiskHierarchy owner;
   final Contract2 contract;

   ScheduleRefreshTask(InterestRiskHierarchy owner, Contract2 contract)
   {
      this.owner = owner;
      this.contract = contract;
   }

   @Override
   public void run()
   {
      // The conid is read when the task runs, not when it was scheduled.
      InterestRiskHierarchy.handleContract(owner, new ContractID(contract.getConid()));
   }
}

package portfolio.model;

import jalrotor.models.ResultCallback;

/**
 * Takes the cash positions of the invested account for the rebalancer, which moves non-base cash
 * before buying currencies.
 */
class AccountUpdateListener implements ResultCallback {

   final ModelRebalancer planner;

   AccountUpdateListener(ModelRebalancer planner) {
      this.planner = planner;
   }

   public void onResult(Object result) {
      AccountPositions positions = (AccountPositions) result;
      // The cash is stored on the rebalancer before the update, so onDataUpdate can read it.
      ModelRebalancer.setCashAccounts(planner, positions);
      planner.onDataUpdate(positions);
   }
}

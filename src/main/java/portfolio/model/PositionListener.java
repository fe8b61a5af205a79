package portfolio.model;

import jalrotor.models.ResultCallback;

/**
 * Takes the plan data of the invested account for the rebalancer.
 */
class PositionListener implements ResultCallback {

   final ModelRebalancer planner;

   PositionListener(ModelRebalancer planner) {
      this.planner = planner;
   }

   public void onResult(Object result) {
      InvestmentPlanModel data = (InvestmentPlanModel) result;
      // Stored first, so a check started by the update can read the data from the rebalancer.
      ModelRebalancer.setAccountData(planner, data);
      planner.onDataUpdate(data);
   }
}

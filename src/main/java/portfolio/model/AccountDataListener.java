package portfolio.model;

import jalrotor.models.ResultCallback;

/**
 * Takes the plan data of the model (the Core account with the model) for the rebalancer.
 */
class AccountDataListener implements ResultCallback {

   final ModelRebalancer planner;

   AccountDataListener(ModelRebalancer planner) {
      this.planner = planner;
   }

   public void onResult(Object result) {
      InvestmentPlanModel data = (InvestmentPlanModel) result;
      // The data is stored on the rebalancer before it is told of the update, so onDataUpdate can
      // read it.
      ModelRebalancer.setModelData(planner, data);
      planner.onDataUpdate(data);
   }
}

package portfolio.model;

/**
 * Plans a rebalance on the event thread, once all its data is in.
 */
class RebalanceTask implements Runnable {

   final ModelRebalancer planner;

   RebalanceTask(ModelRebalancer planner) {
      this.planner = planner;
   }

   public void run() {
      // Holds no state of its own; all the planning is in the rebalancer.
      ModelRebalancer.planRebalanceFor(planner);
   }
}

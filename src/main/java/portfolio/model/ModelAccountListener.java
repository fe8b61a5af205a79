package portfolio.model;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Hears the account updates of the session for a rebalancer, which checks each time whether its
 * rebalance can start.
 */
class ModelAccountListener implements ChangeListener {

   final ModelRebalancer planner;

   ModelAccountListener(ModelRebalancer planner) {
      this.planner = planner;
   }

   public void stateChanged(ChangeEvent e) {
      // An account update carries no plan data, so the rebalancer is passed null.
      planner.onDataUpdate(null);
   }
}

package feature.details.order.components;

import feature.details.common.DataModel;

import jclient.Order;
import jclient.OrderListener;

/**
 * Hears the session's order events and triggers the model's timer when the wizard's own order
 * changes, changes state or goes away.
 */
class ModelOrderListener implements OrderListener {
   final OrderWizardModel owner;

   ModelOrderListener(OrderWizardModel owner) {
      this.owner = owner;
   }

   private void onOrder(Order order) {
      DataModel session = OrderWizardModel.getSessionOf(this.owner);
      // Orders of other sessions, and any order while no session is open, are ignored.
      if (session != null && session.matches(order)) {
         // Only triggers the model's timer; the wizard is not refreshed directly from this event.
         OrderWizardModel.getThreadPoolOf(this.owner).trigger();
      }
   }

   public void orderChanged(Order order) {
      onOrder(order);
   }

   public void orderStateChanged(Order order, boolean active) {
      onOrder(order);
   }

   public void orderUpdated(Order order, boolean flag) {
      onOrder(order);
   }

   public void onRemoved(Order order) {
      onOrder(order);
   }
}

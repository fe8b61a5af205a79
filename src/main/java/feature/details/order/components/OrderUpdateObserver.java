/*
 * Receives order changes from a session's DataModel and passes on only the relevant ones. A change
 * is acted on only when the owning model still has a session, the change argument is an Order and
 * the session matches that order. A matching change triggers the model's TaskTimer, which the
 * model built with an OrderChangeTask.
 */
package feature.details.order.components;

import java.util.Observable;
import java.util.Observer;

import jclient.Order;

class OrderUpdateObserver implements Observer {
   /**
    * The model's session and timer are private, so they are read through its static accessors.
    */
   final OrderWizardModel owner;

   OrderUpdateObserver(OrderWizardModel m) {
      this.owner = m;
   }

   public void update(Observable target, Object changeReason) {
      int flag = BaseOrderPanel.constructionCount;
      Object value = OrderWizardModel.getSessionOf(this.owner);
      if (flag == 0) {
         if (value == null) {
            return;
         }

         value = changeReason;
      }

      if (flag == 0) {
         if (!(value instanceof Order)) {
            return;
         }

         value = changeReason;
      }

      Order order = (Order) value;
      OrderWizardModel model = this.owner;
      if (flag == 0) {
         if (!OrderWizardModel.getSessionOf(model).matches(order)) {
            return;
         }

         model = this.owner;
      }

      OrderWizardModel.getThreadPoolOf(model).trigger();
   }
}

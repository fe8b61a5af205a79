package feature.details.order.components;

import jutils.Util;

/**
 * Run by the model's timer after order updates: refreshes the wizard for the changed order. The
 * timer runs it on its own thread and the refresh rewrites the wizard's fields, so the refresh is
 * handed to the event thread, as the order book's ItemChangedTask is.
 */
class OrderChangeTask implements Runnable {
   final OrderWizardModel owner;

   OrderChangeTask(OrderWizardModel owner) {
      this.owner = owner;
   }

   public void run() {
      Util.runLater(() -> OrderWizardModel.handleOrderChanged(this.owner));
   }
}

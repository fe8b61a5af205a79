package feature.details.order.components;

import jclient.Order;

/**
 * Run when the user confirmed the previewed order: transmits it.
 */
class ConfirmCallback implements Runnable {
   final OrderActionPanel panel;
   final Order order;

   /**
    * The order is kept from the preview, so the confirmed order is the one transmitted.
    */
   ConfirmCallback(OrderActionPanel panel, Order order) {
      this.panel = panel;
      this.order = order;
   }

   public void run() {
      OrderActionPanel.requestTransmit(this.panel, this.order);
   }
}

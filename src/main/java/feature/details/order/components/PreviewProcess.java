package feature.details.order.components;

import jclient.Order;

import trader.order.proc.OrderProcess;

/**
 * The action panel's preview step: hands the order to the panel to preview it.
 */
class PreviewProcess implements OrderProcess {
   final OrderActionPanel panel;

   PreviewProcess(OrderActionPanel panel) {
      this.panel = panel;
   }

   public void process(Order order) {
      // Goes through the panel's static helper; a confirmation later transmits through
      // ConfirmCallback.
      OrderActionPanel.requestPreview(this.panel, order);
   }
}

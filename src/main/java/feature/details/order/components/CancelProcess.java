package feature.details.order.components;

import jclient.Order;

import trader.order.proc.OrderProcess;

/**
 * The action panel's cancel step: hands the order to the panel to cancel it.
 */
class CancelProcess implements OrderProcess {
   final OrderActionPanel panel;

   CancelProcess(OrderActionPanel panel) {
      this.panel = panel;
   }

   /**
    * Goes through the panel's static helper, passing the panel this was made for.
    */
   public void process(Order order) {
      OrderActionPanel.requestCancel(this.panel, order);
   }
}

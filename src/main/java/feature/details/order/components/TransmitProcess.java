package feature.details.order.components;

import jclient.Order;

import trader.order.proc.OrderProcess;

/**
 * The action panel's transmit step: hands the order to the panel to transmit it.
 */
class TransmitProcess implements OrderProcess {
   final OrderActionPanel panel;

   TransmitProcess(OrderActionPanel panel) {
      this.panel = panel;
   }

   public void process(Order order) {
      // The panel does the transmitting; this step only forwards the order.
      OrderActionPanel.requestTransmit(this.panel, order);
   }
}

package feature.details.order.components;

import javax.swing.SwingUtilities;

import jclient.Order;

import trader.order.proc.TradeListener;

/**
 * Shows the progress of the wizard's order in the header's order line when more of it is filled,
 * e.g. "Filled 300 of 500".
 */
class HeaderTradeListener implements TradeListener {
   final OrderHeaderPanel header;

   HeaderTradeListener(OrderHeaderPanel header) {
      this.header = header;
   }

   public void onTrade(Order order, int previousFilled) {
      // The text is built on the calling thread; only the label update is put on the Swing event
      // thread.
      final String text = "Filled " + order.getFilledQuantity() + " of " + order.getQuantity();
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            OrderHeaderPanel.getOrderLabel(header).setText(text);
         }
      });
   }
}

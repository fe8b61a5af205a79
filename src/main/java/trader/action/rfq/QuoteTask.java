/*
 * Computes a price for a quote that is open and active with QuoteController.priceFor, then queues
 * a PriceUpdateTask on the Swing event thread to apply it.
 */
package trader.action.rfq;

import javax.swing.SwingUtilities;

import jclient.OrderCreator;
import jclient.PmKind;

class QuoteTask
  implements Runnable
{
  final PmKind quote;
  final OrderCreator orderCreator;
  final QuoteController dialog;

  QuoteTask(QuoteController controller, PmKind quote, OrderCreator creator)
  {
    this.dialog = controller;
    this.quote = quote;
    this.orderCreator = creator;
  }

  public void run() {
    boolean flag = RfqState.flag;
    if (flag) {
      if (!this.quote.isClosed())
        return;
    } else {
      if (this.quote.isClosed())
        return;
      if (!this.quote.isActive())
        return;
    }
    double d = QuoteController.priceFor(this.dialog, this.orderCreator, this.quote);
    if (!flag) {
      // A price equal to Double.MAX_VALUE is dropped, so no update is queued.
      if (d == 1.7976931348623157E+308D) return;
      SwingUtilities.invokeLater(new PriceUpdateTask(this, d));
    }
  }
}

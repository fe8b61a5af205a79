/*
 * Posted to the Swing thread by QuoteTask; when the quote is still in the order manager's quote
 * table, the price is applied by executing a QuoteApplyTask on that table.
 */
package trader.action.rfq;

import trader.order.entry.BaseNewswireTable;

class PriceUpdateTask
  implements Runnable
{
  final double price;
  final QuoteTask task;

  PriceUpdateTask(QuoteTask quoteTask, double price)
  {
    this.task = quoteTask;
    this.price = price;
  }

  public void run()
  {
      BaseNewswireTable table = this.task.dialog.getSession().getOrderManager().getQuoteTable();

      if (!RfqState.flag) {
        if (!table.contains(this.task.quote)) return;
        table = this.task.dialog.getSession().getOrderManager().getQuoteTable();
      }
      table.execute(new QuoteApplyTask(this));
  }
}

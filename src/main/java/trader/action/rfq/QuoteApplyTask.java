package trader.action.rfq;

/**
 * Sets the quoted price as the price of the order being created for the quote.
 */
class QuoteApplyTask implements Runnable
{
  final PriceUpdateTask update;

  QuoteApplyTask(PriceUpdateTask update)
  {
    this.update = update;
  }

  public void run()
  {
    // Reads the price held in the update when it runs, not when the task was made.
    update.task.orderCreator.setPrice(update.price);
  }
}

package feature.details.order.components;

/**
 * Run after an order of the wizard's session changed in the order book: refreshes the wizard.
 */
class ItemChangedTask implements Runnable {
   final OrderBookListener listener;

   ItemChangedTask(OrderBookListener listener) {
      this.listener = listener;
   }

   public void run() {
      // Uses the book listener's owner, so that listener's wizard model is refreshed.
      OrderWizardModel.handleOrderChanged(this.listener.owner);
   }
}

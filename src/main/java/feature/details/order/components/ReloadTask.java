package feature.details.order.components;

/**
 * Run after the order book was reloaded: refreshes the wizard's steps and tells its listeners.
 */
class ReloadTask implements Runnable {
   final OrderBookListener listener;

   ReloadTask(OrderBookListener listener) {
      this.listener = listener;
   }

   public void run() {
      // The wizard is reached through the listener's owner field.
      this.listener.owner.refreshSteps();
   }
}

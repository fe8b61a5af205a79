package feature.details.order.components;

/**
 * Run once new rows are laid out: marks the current step's row and scrolls it into view.
 */
class RevalidateTask implements Runnable {
   final OrderRowsPanel panel;

   RevalidateTask(OrderRowsPanel panel) {
      this.panel = panel;
   }

   public void run() {
      // Runs after layout, so the row has bounds to scroll to.
      OrderRowsPanel.refreshSelection(this.panel);
   }
}

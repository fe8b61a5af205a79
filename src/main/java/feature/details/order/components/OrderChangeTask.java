package feature.details.order.components;

/**
 * Run by the model's timer after order updates: refreshes the wizard for the changed order.
 */
class OrderChangeTask implements Runnable {
   final OrderWizardModel owner;

   OrderChangeTask(OrderWizardModel owner) {
      this.owner = owner;
   }

   public void run() {
      // The same refresh that ItemChangedTask runs, through the static helper.
      OrderWizardModel.handleOrderChanged(this.owner);
   }
}

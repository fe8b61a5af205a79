package feature.details.order.components;

import feature.details.order.ui.WizardController;

/**
 * The wizard model as its views see it.
 */
class ModelWizardController implements WizardController {
   final OrderWizardModel owner;

   ModelWizardController(OrderWizardModel owner) {
      this.owner = owner;
   }

   /**
    * Passed on unchanged; the meaning of each number is the wizard model's.
    */
   public void fireEvent(int eventType) {
      this.owner.fireEvent(eventType);
   }

   public boolean hasSession() {
      return this.owner.hasSession();
   }
}

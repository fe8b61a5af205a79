package feature.details.order.components;

import jclient.Contract2;
import jclient.ContractsListener;

/**
 * Receives the resolved contract of the wizard's order and tells the listeners that its name is
 * known (event 3).
 */
class OrderNameCallback implements ContractsListener {
   final OrderWizardModel owner;

   OrderNameCallback(OrderWizardModel owner) {
      this.owner = owner;
   }

   public void onContracts(Contract2[] contracts) {
      if (contracts != null && contracts.length > 0 && contracts[0] != null) {
         this.owner.fireEvent(3);
      }
   }

   public void onError(String message) {
      jutils.StringUtils.log("Order name not resolved: " + message);
   }
}

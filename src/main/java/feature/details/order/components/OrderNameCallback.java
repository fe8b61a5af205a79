package feature.details.order.components;

import jclient.Contract2;
import jclient.ContractsListener;

/**
 * Receives the resolved contract of the wizard's order, puts its name on the order's contract and
 * tells the listeners that the name is known (event 3).
 */
class OrderNameCallback implements ContractsListener {
   final OrderWizardModel owner;

   OrderNameCallback(OrderWizardModel owner) {
      this.owner = owner;
   }

   /**
    * The wizard's contract takes the name found, and the listeners hear of it; a contract found
    * without a name changes nothing, so the header does not ask for it again and again.
    */
   public void onContracts(Contract2[] contracts) {
      // Null while no session is open, so an answer arriving after the session ended is dropped.
      Contract2 session = this.owner.hasSession() ? this.owner.getOrderSession().getContract() : null;
      // Only the first contract is used; any others are ignored.
      if (session != null && contracts != null && contracts.length > 0 && contracts[0] != null
            && jutils.CommonUtils.isNotEmpty(contracts[0].getName())) {
         session.getDescriptor().setName(contracts[0].getName());
         this.owner.fireEvent(3);
      }
   }

   /**
    * An error is only logged; the name stays as it was and no event fires.
    */
   public void onError(String message) {
      jutils.StringUtils.log("Order name not resolved: " + message);
   }
}

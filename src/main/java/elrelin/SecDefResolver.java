/*
 * Receives security definitions for a basket request and attaches each returned contract to the
 * basket components with the same conid. It then logs a warning for each valid, non-exempt
 * component that is still unresolved, followed by a dump of all received definitions. Rejections
 * are only logged.
 */
package elrelin;

import java.util.Iterator;

import jclient.SecDefListener;
import jutils.StringUtils;

class SecDefResolver implements SecDefListener {
   final BasketContractTask task;

   SecDefResolver(BasketContractTask task) {
      this.task = task;
   }

   public void onRejected(String reason) {
      StringUtils.logWarning("rejected: " + reason);
   }

   public void resolveSecDefs(ContractList contracts) {
      int flag = Contract2.modeFlag;
      Iterator iterator = contracts.iterator();

      // attach each received contract to the valid basket components with the same conid
      while (iterator.hasNext()) {
         Contract2 contract = (Contract2)iterator.next();
         if (flag != 0) {
            break;
         }

         // A contract can attach to several components, and a later contract with the same conid
         // overwrites an earlier match.
         for (int index = 0; index < this.task.request.getComponents().size(); index++) {
            BasketComponent component = this.task.request.getComponents().get(index);
            if (component.isValid() && component.getConid() == contract.getConid()) {
               component.setComponent(contract);
            }
         }
      }

      boolean unresolved = false;

      for (int index = 0; index < this.task.request.getComponents().size(); index++) {
         BasketComponent component = this.task.request.getComponents().get(index);
         if (flag != 0) {
            break;
         }

         // Invalid and exempt components are skipped; the flag only decides whether the dump below
         // is written.
         if (component.isValid() && !component.isResolutionExempt() && Contract2.isUnresolved(component.getComponent())) {
            StringUtils.logWarning("SecDef is not resolved for basket component " + component);
            unresolved = true;
         }
      }

      // The dump lists every received contract, matched or not, once per call.
      if (unresolved) {
         StringUtils.logWarning("SecDefs:");
         Iterator secDefs = contracts.iterator();

         while (secDefs.hasNext()) {
            Contract2 contract = (Contract2)secDefs.next();
            StringUtils.logWarning(" - " + contract.getConid() + ", " + contract);
         }
      }
   }
}

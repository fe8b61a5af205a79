package feature.company;

import jclient.Contract2;

import elrelin.ContractDefinition;
import elrelin.ContractList;

/**
 * Adds the contracts of a lookup's answer to the contract table, one row each (rows of the same
 * contract are merged by the model).
 */
class ContractLoadTask implements Runnable {
   private final ContractTableModel model;
   private final ContractList contracts;
   private final Runnable onFound;
   private final Runnable onComplete;

   ContractLoadTask(ContractTableModel model, ContractList contracts, Runnable onFound, Runnable onComplete) {
      this.model = model;
      this.contracts = contracts;
      this.onFound = onFound;
      this.onComplete = onComplete;
   }

   public void run() {
      // Entries that are not contract definitions are skipped.
      for (int i = 0; i < contracts.size(); i++) {
         Object next = contracts.get(i);
         if (next instanceof ContractDefinition) {
            ContractDefinition definition = (ContractDefinition) next;
            // Combo legs are passed only for Contract2 definitions; other definitions pass null.
            ContractTableModel.addContractFrom(model, definition,
                  definition instanceof Contract2 ? ((Contract2) definition).getComboLegs() : null, onFound, onComplete);
         }
      }
   }
}

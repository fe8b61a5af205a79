package elrelin.batch;

import elrelin.ContractList;

/**
 * Takes the whole definitions a batch collected, once the batch is submitted.
 */
public interface InverseFormat {

   /**
    * Receives the definitions collected when the batch is submitted.
    */
   void addDefinitions(ContractList definitions);
}

package elrelin.batch;

import jclient.Instrument2;

/**
 * Takes the contracts a batch collected, once the batch is submitted.
 */
public interface ContractSubmitter {

   /**
    * Receives the contracts collected when the batch is submitted.
    */
   void addContracts(Instrument2[] contracts);
}

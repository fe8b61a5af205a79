package feature.company.ratios;

import jclient.Contract;
import jclient.Contract2;

/**
 * Receives the answer to a ratios request for a contract.
 */
public interface RatiosCallback {
   void onRatios(Contract contract, RatiosSet ratios);

   void onError(Contract contract, String cause);

   /** New ratios of a contract whose ratios came before; taken as ratios unless told apart. */
   default void onRatiosUpdate(Contract contract, RatiosSet ratios) {
      onRatios(contract, ratios);
   }

   /** A note about the contract's ratios, such as a delay; by default it is not shown. */
   default void onMessage(Contract contract, String message) {
   }

   /** The same as onRatios: the ratios of the contract were loaded. */
   default void onLoaded(Contract2 contract, RatiosSet ratios) {
      // Passes a Contract2 where a Contract is expected, so Contract2 must be one.
      onRatios(contract, ratios);
   }

   /** The contract has no ratios to load, e.g. its type has none; told as an error. */
   default void onUnavailable(Contract2 contract, String cause) {
      onError(contract, cause);
   }
}

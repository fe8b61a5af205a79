package feature.company.ratios;

import jclient.Contract2;

/**
 * Receives the answer to a ratios request for a contract.
 */
public interface RatiosCallback {
   void onRatios(Contract2 contract, RatiosSet ratios);

   void onError(Contract2 contract, String cause);

   /** The same as onRatios: the ratios of the contract were loaded. */
   default void onLoaded(Contract2 contract, RatiosSet ratios) {
      onRatios(contract, ratios);
   }

   /** The contract has no ratios to load, e.g. its type has none; told as an error. */
   default void onUnavailable(Contract2 contract, String cause) {
      onError(contract, cause);
   }
}

package feature.company.ratios;

import jclient.Contract2;

/**
 * Receives the answer to a ratios request for a contract.
 */
public interface RatiosCallback {
   void onRatios(Contract2 contract, RatiosSet ratios);

   void onError(Contract2 contract, String cause);
}

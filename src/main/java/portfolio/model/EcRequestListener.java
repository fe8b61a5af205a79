/*
 * Handles the answer to one currency's contract request made for a ModelRebalancer. A success
 * stores the contract under its currency and registers its price. It then subscribes the planner
 * to updates once checkPricesReceived reports all prices in. The first failure is retried once; a
 * later failure drops the currency and subscribes if the remaining prices are in.
 */
package portfolio.model;

import java.util.concurrent.atomic.AtomicBoolean;

import jclient.Contract2;

import jutils.StringUtils;

import trader.common.data.ContractRequestCallback;

class EcRequestListener implements ContractRequestCallback {
   /**
    * Flipped by the first failure. compareAndSet lets exactly one failure trigger the retry, even
    * across threads.
    */
   final AtomicBoolean subscribed;
   final String currency;
   final String account;

   final ModelRebalancer planner;

   EcRequestListener(ModelRebalancer planner, String currency, String account) {
      this.planner = planner;
      this.currency = currency;
      this.account = account;

      subscribed = new AtomicBoolean(false);
   }

   @Override
   public void onSuccess(Contract2 contract) {
      ModelRebalancer.getCurrencyContracts(planner).put(currency, contract);
      ModelRebalancer.getPricingService(planner).addPrice(contract);

      if (AppContext.DEBUG || ModelRebalancer.checkPricesReceived(planner)) {
         ModelRebalancer.subscribeUpdates(planner);
      }
   }

   @Override
   public void onFailure(String s) {
      boolean debug = AppContext.DEBUG;

      // True only for the call that flips the flag, that is, the first failure.
      boolean result = subscribed.compareAndSet(false, true);

      if (!debug) {
         // the first rejection is retried once before the currency is dropped
         if (result) {
            ModelRebalancer.requestMarketDataFor(planner, account, currency, this);
            return;
         }

         StringUtils.warn("Request for ec rejected for currency=" + currency + " in ModelInvestmentPlaner: " + s);

         // The currency is removed from the planner's contract map before prices are checked
         // again.
         ModelRebalancer.getCurrencyContracts(planner).remove(currency);

         result = ModelRebalancer.checkPricesReceived(planner);
      }

      if (result) {
         ModelRebalancer.subscribeUpdates(planner);
      }
   }
}

/*
 * Delivers company information for a requested contract to an async callback. For a COMBO contract
 * whose market-state info is valid, and while FlowGuard.mode is 0, it uses CompanyLookup.lookup by
 * symbol and exchange; otherwise it uses the market state's own info. The result is passed on
 * unchanged, so the callback can receive null. Errors go to CompanyLookup.lookup with the stored
 * contract and callback.
 */
package feature.company;

import jclient.Contract2;
import jclient.MarketState;

import jfix.SecurityType;

import jutils.async.AsyncCallback;

import trader.common.data.BulkQuery;

class CompanyLookupCallback implements BulkQuery {
   private final Contract2 contract;
   private final AsyncCallback callback;

   private CompanyLookupCallback(Contract2 contract, AsyncCallback callback) {
      this.contract = contract;
      this.callback = callback;
   }

   public void onResult(Contract2 contract) {
      MarketState state = contract.getMarketState();
      CompanyInfo info;
      if (contract.getSecType() == SecurityType.COMBO) {
         info = contract.getMarketState().getCompanyInfo();
         if (FlowGuard.mode != 0 || !CompanyInfo.isValid(info)) {
            info = state.getCompanyInfo();
         } else {
            info = CompanyLookup.lookup(contract.getSymbol(), contract.getExchange());
         }
      } else {
         info = state.getCompanyInfo();
      }

      this.callback.onResult(info);
   }

   public void onError(String error) {
      CompanyLookup.lookup(error, this.contract, this.callback);
   }

   /**
    * The context is ignored; only the contract and callback are kept.
    */
   CompanyLookupCallback(Contract2 contract, AsyncCallback callback, LookupContext context) {
      this(contract, callback);
   }
}

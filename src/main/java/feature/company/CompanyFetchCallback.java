/*
 * Receives the result of a contract request and hands company information to an async callback.
 * The information comes from the contract's market state, except for a COMBO contract with valid
 * market-state info while FlowGuard.mode is 0, which is answered by CompanyLookup.lookup using
 * symbol and exchange. Failures go to CompanyLookup.lookup together with the stored contract and
 * callback. Unlike CompanyLookupCallback, a null result is replaced by CompanyInfo.EMPTY.
 */
package feature.company;

import jclient.Contract2;
import jclient.MarketState;

import jfix.SecurityType;

import jutils.async.AsyncCallback;

import trader.common.data.BulkQuery;

class CompanyFetchCallback implements BulkQuery {
   private final Contract2 contract;
   private final AsyncCallback callback;

   private CompanyFetchCallback(Contract2 contract, AsyncCallback callback) {
      this.contract = contract;
      this.callback = callback;
   }

   /**
    * Works on the contract passed in, not the stored field; only onError uses the field.
    */
   public void onResult(Contract2 contract) {
      MarketState state = contract.getMarketState();
      SecurityType type = contract.getSecType();
      // A contract with no market state produces no call to the callback at all.
      if (state != null) {
         CompanyInfo info;
         if (type == SecurityType.COMBO) {
            info = contract.getMarketState().getCompanyInfo();
            // Only while FlowGuard.mode is 0 can valid COMBO info be replaced by the symbol and
            // exchange lookup, and that path returns at once.
            if (FlowGuard.mode == 0) {
               if (CompanyInfo.isValid(info)) {
                  this.callback.onResult(CompanyLookup.lookup(contract.getSymbol(), contract.getExchange()));
                  return;
               }

               info = contract.getMarketState().getCompanyInfo();
            }
         } else {
            info = contract.getMarketState().getCompanyInfo();
         }

         if (info != null) {
            this.callback.onResult(contract.getMarketState().getCompanyInfo());
         } else {
            // Null info is turned into CompanyInfo.EMPTY, so this branch never hands null to the
            // callback.
            this.callback.onResult(CompanyInfo.EMPTY);
         }
      }

   }

   public void onError(String error) {
      CompanyLookup.lookup(error, this.contract, this.callback);
   }

   /**
    * The context argument is dropped; the call only forwards to the private constructor.
    */
   CompanyFetchCallback(Contract2 contract, AsyncCallback callback, LookupContext context) {
      this(contract, callback);
   }
}

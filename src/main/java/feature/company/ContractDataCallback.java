/*
 * Resolve target that turns a resolved contract into company information for an async callback. A
 * COMBO contract with valid market-state info is looked up by symbol and exchange while
 * FlowGuard.mode is 0; every other contract uses the market state's info. The info is passed on
 * unchecked, so null can reach the callback.
 */
package feature.company;

import jclient.Contract2;

import jfix.SecurityType;

import jutils.async.AsyncCallback;

import trader.common.data.ResolveTarget;

class ContractDataCallback implements ResolveTarget {
   final AsyncCallback callback;
   final CompanyLookup owner;

   ContractDataCallback(CompanyLookup owner, AsyncCallback callback) {
      this.owner = owner;
      this.callback = callback;
   }

   public void resolve(Contract2 contract) {
      CompanyInfo info;
      if (contract.getSecType() == SecurityType.COMBO) {
         info = contract.getMarketState().getCompanyInfo();
         if (FlowGuard.mode != 0 || !CompanyInfo.isValid(info)) {
            info = contract.getMarketState().getCompanyInfo();
         } else {
            info = CompanyLookup.lookup(contract.getSymbol(), contract.getExchange());
         }
      } else {
         info = contract.getMarketState().getCompanyInfo();
      }

      this.callback.onResult(info);
   }
}

/*
 * Receives the result of resolving a contract and turns it into a fundamentals result for the
 * contract that was originally requested. With RatiosHtml.frozen unset, the steps run in this
 * order. A resolved contract without market state reports an error. An unsupported security type
 * gets the empty set and an unavailable notice. A set found for the resolved conId, or already
 * held by the resolved contract's state, is copied over and reported as loaded. Otherwise a fetch
 * is started through LayoutContext. Every callback call here passes the requested contract, not
 * the resolved one.
 */
package feature.company.ratios;

import jclient.Contract2;
import jclient.MarketState;

import jfix.SecurityType;

import jutils.StringUtils;

import trader.common.data.ResolveListener;

class ContractFundamentalsListener implements ResolveListener {

   /**
    * The contract the request was made for; results are reported against it even when resolution
    * yields a different contract.
    */
   private final Contract2 contract;
   private final RatiosCallback callback;
   final LayoutContext layoutContext;


   public ContractFundamentalsListener(LayoutContext layoutContext, Contract2 contract, RatiosCallback callback) {
      this.layoutContext = layoutContext;
      this.contract = contract;
      this.callback = callback;
   }


   @Override
   public void onResolved(Contract2 resolved) {
      // Read once into a local so every branch below sees the same value even if the static flag
      // changes during the call.
      boolean flag = RatiosHtml.frozen;
      MarketState state = resolved.getMarketState();
      SecurityType secType = resolved.getSecType();
      checkState: {
         if (!flag) {
            if (state != null) {
               break checkState;
            }
            this.callback.onError(this.contract, "Contract is NULL");
         }
         if (!flag) {
            return;
         }
      }

      Contract2 target = resolved;
      checkType: {
         if (!flag) {
            if (LayoutContext.supportsFundamentals(target)) {
               break checkType;
            }
            // For an unsupported type the empty set goes on the requested contract's state, so
            // that contract records that nothing is available.
            target = this.contract;
         }
         target.getMarketState().setFundamentals(RatiosSet.EMPTY);
         this.callback.onUnavailable(this.contract, "No fundamentals available for contracts of type " + secType);
         if (!flag) {
            return;
         }
      }

      RatiosSet set = this.layoutContext.findByConId(resolved.getConId());
      MarketState targetState;
      if (!flag) {
         if (set != null) {
            // A set cached in the layout context for this conId replaces what the resolved
            // contract's state held; without one, that state's own fundamentals are read back just
            // below.
            resolved.getMarketState().setFundamentals(this.layoutContext.findByConId(resolved.getConId()));
         }
         targetState = resolved.getMarketState();
         if (flag) {
            targetState.setFundamentals(resolved.getMarketState().getFundamentals());
            this.callback.onLoaded(this.contract, this.contract.getMarketState().getFundamentals());
            return;
         }
         set = targetState.getFundamentals();
      }

      // nothing cached for the resolved contract yet: fetch it
      if (set == null) {
         LayoutContext.requestFundamentals(this.layoutContext, this.contract, resolved, this.callback);
         return;
      }

      // The set is copied onto the requested contract first, because onLoaded reads it back from
      // that contract's state.
      targetState = this.contract.getMarketState();
      targetState.setFundamentals(resolved.getMarketState().getFundamentals());
      this.callback.onLoaded(this.contract, this.contract.getMarketState().getFundamentals());
   }


   @Override
   public void onRejected(String reason) {
      StringUtils.log("Query for final underlying for conId=" + this.contract.getConId() + " has been rejected");
      // Overwrites any earlier set on the requested contract with the empty one before the error
      // is reported.
      this.contract.getMarketState().setFundamentals(RatiosSet.EMPTY);
      this.callback.onError(this.contract, reason);
   }

}

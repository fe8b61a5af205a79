/*
 * Handles the reply to a bag market-rule query. It marks the owning BagRuleLoader as replied, and
 * when the reply holds exactly one contract, it looks up the market rule with that contract's id.
 * That rule becomes the bag's rule if the bag has none, or if the new rule has a finer minimum
 * tick. Every reply on this path then decrements the loader's pending count, and the reply that
 * brings the count to zero logs the bag's stale flag and calls finishQuery.
 */
package jalrorio;

import jclient.AppContext;
import jclient.ReplyHandler;
import jclient.TradeRecord;
import jmarketrules.MarketRuleContext;
import elrelin.ComponentRequest;
import elrelin.Contract2;
import jutils.StringUtils;

class BagQueryHandler implements ReplyHandler {
   BagQueryHandler(BagRuleLoader owner) {
      this.owner = owner;
   }

   public void process(ComponentRequest request, AppContext context, TradeRecord record) {
      int flow = ComboLegs.flowState;
      BagRuleLoader.markReplied(this.owner);
      // size is reused three times: first as the contract count, then as the tick comparison, then
      // as the pending count left after decrementing.
      int size = request.getContracts().size();
      BagRuleLoader loader;
      done: {
         if (flow == 0) {
            checked: {
               if (size == 1) {
                  Contract2 contract = (Contract2)request.getContracts().get(0);
                  // The rule id is read from getPositionSize of the sole contract.
                  int ruleId = contract.getPositionSize();
                  loader = this.owner;
                  if (flow == 0) {
                     MarketRuleContext rule = BagRuleLoader.getClient(loader).getMarketRules().getRule(ruleId);
                     if (rule != null) {
                        MarketRuleContext current = BagRuleLoader.getBag(this.owner).getMarketRule();
                        MarketRuleContext previous = current;
                        if (flow == 0) {
                           if (previous != null) {
                              double currentTick = current.getMinTick();
                              double newTick = rule.getMinTick();
                              // Example: a current tick of 0.05 against a new 0.01 gives 1, so the
                              // rule is replaced. A current 0.01 against a new 0.05 gives -1, and
                              // equal ticks give 0; both keep the current rule.
                              size = currentTick > newTick ? 1 : currentTick == newTick ? 0 : -1;
                              if (flow != 0) {
                                 break done;
                              }
                              // the current rule stays unless the new one has a finer tick
                              if (size <= 0) {
                                 loader = this.owner;
                                 break checked;
                              }
                           }
                           BagRuleLoader.getBag(this.owner).setMarketRuleId(ruleId);
                           previous = current;
                        }
                        // previous is null only when the bag had no rule before, which picks the
                        // "set" wording over "change".
                        String prefix = previous == null ? "set bag rule to " : " change bag rule to ";
                        StringUtils.log(prefix + contract.describe() + " min tick " + rule.getMinTick());
                        loader = this.owner;
                     } else {
                        loader = this.owner;
                     }
                  }
               } else {
                  loader = this.owner;
               }
            }
            if (flow != 0) {
               BagRuleLoader.finishQuery(loader);
               return;
            }
            // Replies with more or fewer than one contract, or with an unknown rule id, still
            // count down here, so the query can still reach zero and finish.
            size = BagRuleLoader.decrementPending(loader);
         }
      }

      if (size != 0) {
         return;
      }

      StringUtils.log("nativeBagQuery2 finished for " + BagRuleLoader.getBag(this.owner).isStale());
      loader = this.owner;
      BagRuleLoader.finishQuery(loader);
   }

   final BagRuleLoader owner;
}

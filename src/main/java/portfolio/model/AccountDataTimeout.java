package portfolio.model;

import jalrotor.def.AccountSpec;
import jalrotor.models.ResultCallback;

import java.util.Iterator;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Serves the queued plan data requests of one account together: the account's positions are
 * loaded and priced once, and every callback gets the plan data.
 */
class AccountDataTimeout implements BiConsumer<Object, List> {

   final InvestmentTransmitter owner;

   AccountDataTimeout(InvestmentTransmitter owner) {
      this.owner = owner;
   }

   /**
    * The key is the account spec and the callbacks are all the ResultCallback queued for it; one
    * load serves them all.
    */
   public void accept(Object key, final List callbacks) {
      final AccountSpec spec = (AccountSpec) key;
      InvestmentPlanModel plan = new InvestmentPlanModel(spec, owner) {
         private boolean reported;

         @Override
         public void onAllPricesLoaded() {
            // The flag runs the callbacks once, even if all prices are reported loaded again.
            if (reported) {
               return;
            }
            reported = true;
            for (Iterator it = callbacks.iterator(); it.hasNext();) {
               ((ResultCallback) it.next()).onResult(this);
            }
         }
      };
      InvestmentTransmitter.startAccountRequest(plan);
   }
}

package portfolio.model;

import jalrotor.def.AccountSpec;
import jalrotor.models.ResultCallback;

import java.util.Iterator;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Serves the queued cash requests of one account together: the account's positions are loaded
 * once, and every callback gets them.
 */
class TransmitTimeout implements BiConsumer<Object, List> {

   final InvestmentTransmitter owner;

   TransmitTimeout(InvestmentTransmitter owner) {
      this.owner = owner;
   }

   public void accept(Object key, final List callbacks) {
      // The key must be an AccountSpec, or the cast throws.
      AccountPositions positions = new AccountPositions((AccountSpec) key, 0) {
         @Override
         public void onDataReceived() {
            // The superclass handles the data first, so the callbacks see the loaded positions.
            super.onDataReceived();
            // Every queued callback gets the same positions object.
            for (Iterator it = callbacks.iterator(); it.hasNext();) {
               ((ResultCallback) it.next()).onResult(this);
            }
         }
      };
      // One load serves all the callbacks of the key.
      positions.loadPositions();
   }
}

/*
 * Serves two roles, each using the fields its own constructor sets. As a price listener for an
 * AlgoOrderPanel, it refreshes the order size and repaints the side display when the algo price
 * changes. As a Runnable, it is the timeout of a one-time algo price request and shares a SyncFlag
 * with the price callback.
 */
package feature.algotrader;

import ji18n.Language;

import jutils.CommonUtils;
import jutils.SyncFlag;

class AlgoPriceCallback implements PriceChangeListener, Runnable
{

   AlgoOrderPanel form;

   AlgoPriceCallback(AlgoOrderPanel form)
   {
      this.form = form;
   }

   @Override
   public void priceChanged()
   {
      if (AlgoOrderPanel.getAlgo(form).getOrderKind().isLimit())
      {
         // A limit order whose limit price is still the Double.MAX_VALUE marker has no computed
         // price. The user is told, and size and side are left as they were.
         if (AlgoOrderPanel.getAlgo(form).getLimitPrice() == Double.MAX_VALUE)
         {
            CommonUtils.showMessage(form, Language.getString("LMT_price_not_computed"));
            return;
         }
         AlgoOrderPanel.getOrderSize(form).refresh();
      }
      else
        AlgoOrderPanel.getOrderSize(form).refresh();
      AlgoOrderPanel.getSide(form).repaint();
   }

   // The timeout of a one-time algo price request (AlgoOrderManager.requestAlgoPrice): whichever
   // of this and the price callback comes first sets the shared flag.
   private AlgoOrderManager manager;
   private PriceSubscription subscription;
   private SyncFlag lock;
   private AlgoOwner callback;

   AlgoPriceCallback(AlgoOrderManager manager, PriceSubscription subscription, SyncFlag lock, AlgoOwner callback)
   {
      this.manager = manager;
      this.subscription = subscription;
      this.lock = lock;
      this.callback = callback;
   }

   @Override
   public void run()
   {
      // Testing and setting the flag under its own monitor lets exactly one of the timeout and the
      // price callback go on; the later one returns here.
      synchronized (lock)
      {
         if (lock.get())
         {
            return;
         }
         lock.set(true);
      }
      // The subscription is stopped, and whatever price it last held is applied as the limit price
      // before the owner is notified.
      subscription.stop();
      manager.logInfo("algo price request timed out");
      AlgoOrderManager.applyLimitPrice(manager, subscription.getPrice());
      callback.onPriceReady();
   }

}

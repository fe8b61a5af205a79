/*
 * A non-streaming price source whose price is the manager's base value plus an AlgoPrice offset
 * computed from a quote. Subscribing only fires one price-changed notification. It reports no
 * error and a price for every quote.
 */
package feature.algotrader;

import jclient.Quote;

public class CompositePrice implements PriceSource
{
   private final PriceChangeListener listener;
   private final AlgoOrderManager settings;
   private final AlgoPrice price;

   @Override
   public void subscribe()
   {
      listener.priceChanged();
   }

   @Override
   public void unsubscribe()
   {
   }

   @Override
   public boolean isStreaming()
   {
      return false;
   }

   @Override
   public boolean hasError()
   {
      return false;
   }

   @Override
   public boolean hasPrice(Quote q)
   {
      return true;
   }

   @Override
   public String getErrorText()
   {
      return "";
   }

   @Override
   public double getPrice(Quote q)
   {
      // Example: a base of 100.0 and an offset of 0.25 give 100.25. A missing offset leaves 100.0,
      // and a missing base is returned as the marker unchanged.
      double result = settings.getBaseValue();
      double offset = price.compute(q);
      // Double.MAX_VALUE marks a missing value
      if (result != Double.MAX_VALUE)
      {
         if (offset != Double.MAX_VALUE)
         {
            result += offset;
         }
      }
      return result;
   }

   public CompositePrice(PriceChangeListener listener, AlgoOrderManager settings, AlgoPrice price)
   {
      this.listener = listener;
      this.settings = settings;
      this.price = price;
   }
}

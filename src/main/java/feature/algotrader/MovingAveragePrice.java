/*
 * A streaming price source fed by the moving-average service; subscribe registers it for its
 * AverageDefinition. Each numeric value becomes the cached price, plus the AlgoPrice offset for
 * the manager's current quote when one is computed, and then the listener is told. A text value
 * marks the source as in error, with that text as the error message. Until the first numeric value
 * arrives, the price is the Double.MAX_VALUE marker and hasPrice is false.
 */
package feature.algotrader;

import feature.algotrader.movingaverages.AverageDefinition;
import feature.algotrader.movingaverages.AverageListener;
import feature.algotrader.movingaverages.AverageService;

import jclient.Quote;

public class MovingAveragePrice implements AverageListener, PriceSource
{
   private final PriceChangeListener listener;
   private final AverageDefinition averages;
   private final AlgoPrice price;
   private final AlgoOrderManager settings;
   private double lastValue = Double.MAX_VALUE;

   AverageDefinition getAverages()
   {
      return averages;
   }

   private boolean hasValue = false;
   private String text = "";

   @Override
   public boolean hasPrice(Quote q)
   {
      return (lastValue != Double.MAX_VALUE);
   }

   public MovingAveragePrice(AlgoOrderManager settings, PriceChangeListener listener, AlgoPrice price, AverageDefinition averages)
   {
      this.settings = settings;
      this.listener = listener;
      this.price = price;
      this.averages = averages;
   }

   @Override
   public void onNumericValue(double d)
   {
      // Example: an average of 50.0 with an offset of -0.5 caches 49.5. If the offset is the
      // marker, the bare average 50.0 is cached.
      double value = price.compute(settings.getQuote());
      if (value == Double.MAX_VALUE)
      {
         lastValue = d;
      }
      else
      {
         lastValue = (d + value);
      }
      listener.priceChanged();
   }

   @Override
   public void onTextValue(String g)
   {
      // Nothing in this class clears the flag, so after one text value hasError stays true.
      this.hasValue = true;
      this.text = g;
   }

   @Override
   public boolean isStreaming()
   {
      return true;
   }

   @Override
   public boolean hasError()
   {
      return hasValue;
   }

   @Override
   public String getErrorText()
   {
      return text;
   }

   @Override
   public double getPrice(Quote q)
   {
      // The quote argument is ignored; the result is whatever the last numeric update cached.
      return lastValue;
   }

   @Override
   public void subscribe()
   {
      AverageService.subscribe(this, averages);
   }

   @Override
   public void unsubscribe()
   {
      AverageService.unsubscribe(this);
   }

}

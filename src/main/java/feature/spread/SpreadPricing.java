package feature.spread;

import jclient.AppContext;

/**
 * Prices the spreads of a tab in the session it runs in.
 */
public class SpreadPricing
{
   private final AppContext api;

   public SpreadPricing( AppContext api )
   {
      this.api = api;
   }

   public AppContext getApi()
   {
      return api;
   }
}

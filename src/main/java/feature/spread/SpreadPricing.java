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

   /** Asks for the price list of the combo over the period; the callback gets the answer. */
   public void requestPrices( String comboName, trader.common.data.Period period, SpreadTab tab, jclient.RequestCallback callback )
   {
      // The period and the tab are not used; all four kinds of request go out the same way.
      request( comboName, callback );
   }

   public void requestBids( String comboName, trader.common.data.Period period, SpreadTab tab, jclient.RequestCallback callback )
   {
      request( comboName, callback );
   }

   public void requestAsks( String comboName, trader.common.data.Period period, SpreadTab tab, jclient.RequestCallback callback )
   {
      request( comboName, callback );
   }

   public void requestSizes( String comboName, trader.common.data.Period period, SpreadTab tab, jclient.RequestCallback callback )
   {
      request( comboName, callback );
   }

   /**
    * Stand-in for the spread-data service, which no server here offers: every request is answered
    * on the event thread with no contracts, so the caller counts it as done with nothing found.
    */
   private void request( String comboName, final jclient.RequestCallback callback )
   {
      final elrelin.ComponentRequest request = new elrelin.ComponentRequest();
      // Posted, never run inline, so the caller finishes its setup before any answer arrives; the
      // record passed is null.
      javax.swing.SwingUtilities.invokeLater( () -> callback.process( request, api, null ) );
   }
}

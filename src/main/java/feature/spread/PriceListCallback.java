package feature.spread;

import jclient.AppContext;
import jclient.RequestCallback;
import jclient.TradeRecord;

import elrelin.ComponentRequest;

/**
 * Completes one of the loader's pending requests. finishRequest runs on every path, whether or not
 * the list matched.
 */
class PriceListCallback implements RequestCallback
{
   final SpreadDataListener listener;
   final trader.common.data.Period entry;

   PriceListCallback( SpreadDataListener listener, trader.common.data.Period entry )
   {
      this.listener = listener;
      this.entry = entry;
   }
   
   public void process( ComponentRequest request, AppContext client, TradeRecord rec )
   {
	  if (!SpreadBase.skipChecks)
	  {
	      if (SpreadDataLoader.acceptsList( this.listener.owner, request.getContracts()))
	      {
	         if (SpreadDataLoader.containsMatch( this.listener.owner, request.getContracts()))
	         {
	            // Entry and value are added together, so the two price lists stay index-aligned.
	            SpreadDataLoader.getPriceEntries(this.listener.owner).add( this.entry );
	            SpreadDataLoader.getPriceValues(this.listener.owner).add( this.entry.getValue() );
	         	
	         }
	         
	         SpreadDataLoader.finishRequest( this.listener.owner );
	      	 return;
	      }
	   }
   
      // Reached when the list is rejected, and the request is still counted as finished.
      SpreadDataLoader.finishRequest( this.listener.owner );
   }
}

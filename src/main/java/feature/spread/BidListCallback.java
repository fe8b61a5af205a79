/*
 * Handles the reply to one bid-list request for a single period. When acceptsList passes for the
 * returned contracts and one of them matches, the period is added to the loader's bid entries. On
 * every path finishRequest runs exactly once per reply.
 */
package feature.spread;

import jclient.AppContext;
import jclient.RequestCallback;
import jclient.TradeRecord;

import elrelin.ComponentRequest;

class BidListCallback implements RequestCallback
{
   final SpreadDataListener listener;
   /**
    * The period the bid request was made for; this period is what gets stored on a match.
    */
   final trader.common.data.Period entry;

   BidListCallback( SpreadDataListener listener, trader.common.data.Period entry )
   {
      this.listener = listener;
      this.entry = entry;
   }
   
   public void process( ComponentRequest request, AppContext client, TradeRecord rec )
   {
	  if (!SpreadBase.skipChecks)
	  {
	      if (SpreadDataLoader.acceptsList( listener.owner, request.getContracts()))
	      {
	         if (SpreadDataLoader.containsMatch( listener.owner, request.getContracts()))
	         {
	            SpreadDataLoader.getBidEntries( listener.owner ).add( this.entry );
	         }
	         
	         // The return keeps finishRequest from being called twice when the accepted branch was
	         // taken.
	         SpreadDataLoader.finishRequest( listener.owner );
	      	 return;
	      }
	   }
   
      SpreadDataLoader.finishRequest( listener.owner );
   }
}

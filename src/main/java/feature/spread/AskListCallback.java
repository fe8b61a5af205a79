/*
 * Handles the reply to one ask-list request for a single period. When the loader accepts the
 * returned contracts and one of them matches, the period is added to the loader's ask entries. On
 * every path finishRequest is called exactly once, so each reply is reported to the loader one
 * time.
 */
package feature.spread;

import jclient.AppContext;
import jclient.RequestCallback;
import jclient.TradeRecord;

import elrelin.ComponentRequest;

class AskListCallback implements RequestCallback
{
   final SpreadDataListener listener;
   /**
    * The period this request was made for; this period is what gets recorded, not anything taken
    * from the reply.
    */
   final trader.common.data.Period entry;

   AskListCallback( SpreadDataListener listener, trader.common.data.Period entry )
   {
      this.listener = listener;
      this.entry = entry;
   }
   
   public void process( ComponentRequest request, AppContext client, TradeRecord rec )
   {
	  if (!SpreadBase.skipChecks)
	  {
	      if (SpreadDataLoader.acceptsAskList( listener.owner, request.getContracts()))
	      {
	         if (SpreadDataLoader.containsMatch( listener.owner, request.getContracts()))
	         {
	            SpreadDataLoader.getAskEntries(listener.owner).add( this.entry );
	         }
	         
	         // Returning here keeps the finishRequest call below from running a second time for
	         // the same reply.
	         SpreadDataLoader.finishRequest( listener.owner );
	      	 return;
	      }
	   }
 
      SpreadDataLoader.finishRequest( listener.owner );
   }
}

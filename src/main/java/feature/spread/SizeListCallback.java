package feature.spread;

import jclient.AppContext;
import jclient.RequestCallback;
import jclient.TradeRecord;

import elrelin.ComponentRequest;

/**
 * Size lists are checked with acceptsSizeList, and matches record only the period entry.
 */
class SizeListCallback implements RequestCallback
{
   final SpreadDataListener listener;
   final trader.common.data.Period entry;

   SizeListCallback( SpreadDataListener listener, trader.common.data.Period entry )
   {
      this.listener = listener;
      this.entry = entry;
   }
   
   public void process( ComponentRequest request, AppContext client, TradeRecord rec )
   {
	  if (!SpreadBase.skipChecks)
	  {
	      if (SpreadDataLoader.acceptsSizeList( listener.owner, request.getContracts()))
	      {
	         if (SpreadDataLoader.containsMatch( listener.owner, request.getContracts()))
	         {
	            SpreadDataLoader.getSizeEntries(listener.owner).add( this.entry );
	         }
	         // Finish is called whether or not the list matched, so the loader's request count
	         // stays balanced.
	         SpreadDataLoader.finishRequest( listener.owner );
	      	 return;
	      }
	   }
	   
      SpreadDataLoader.finishRequest( listener.owner );
   }
}

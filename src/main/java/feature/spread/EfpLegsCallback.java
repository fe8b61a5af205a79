package feature.spread;

import jclient.AppContext;
import jclient.RequestCallback;
import jclient.TradeRecord;

import elrelin.ComponentRequest;

/**
 * Hands the leg contracts found for an EFP spread back to the spread.
 */
class EfpLegsCallback implements RequestCallback
{
   final EfpSpread spread;

   EfpLegsCallback( EfpSpread spread )
   {
      this.spread = spread;
   }

   public void process( ComponentRequest request, AppContext client, TradeRecord rec )
   {
      // Only the request is passed on; the client and the record are ignored.
      EfpSpread.onLegsResultOf( spread, request );
   }
}

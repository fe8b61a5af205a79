package feature.spread;

import jclient.AppContext;
import jclient.RequestCallback;
import jclient.TradeRecord;

import elrelin.ComponentRequest;

/**
 * Hands the contracts found for an EFP spread's symbol back to the spread.
 */
class EfpSearchCallback implements RequestCallback
{
   final EfpSpread spread;

   EfpSearchCallback( EfpSpread spread )
   {
      this.spread = spread;
   }

   public void process( ComponentRequest request, AppContext client, TradeRecord rec )
   {
      // Only the request is passed on; the client and the record are ignored, so a null record is
      // fine.
      EfpSpread.onSearchResultOf( spread, request );
   }
}

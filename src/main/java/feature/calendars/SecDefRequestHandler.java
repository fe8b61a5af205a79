/*
 * Receives the result of a security definition request for one symbol and passes it to a calendar
 * callback. On a non-empty result, the first SecDef's conid and full symbol are looked up in the
 * client's contract registry, and the contract found goes to onSecDef. An empty result goes
 * through reportError, which logs the symbol and reason and then calls onError.
 */
package feature.calendars;

import feature.calendars.content.SecDefCallback;

import jclient.AppContext;
import jclient.TradeRecord;

import elrelin.ComponentRequest;
import elrelin.ContractList;
import elrelin.SecDef;
import elrelin.SecDefListener;

import jutils.StringUtils;

class SecDefRequestHandler
      implements SecDefListener {

   final String symbol;
   final SecDefCallback callback;
   final CalendarFactory owner;

   SecDefRequestHandler( CalendarFactory factory, String symbol, SecDefCallback callback ) {

      this.owner = factory;
      this.symbol = symbol;
      this.callback = callback;
   }

   @Override
   public String getSymbol() {

      return this.symbol;
   }

   @Override
   public void process( ComponentRequest request, AppContext context, TradeRecord orderState ) {

      final ContractList list = request.getResults();

      SecDef secDef = null;

      if( !list.isEmpty() ) {

         // Only the first result is used; any further definitions in the list are ignored.
         secDef = ( SecDef ) list.get( 0 );

         final int conid = secDef.getConid();
         final String symbol = secDef.getFullSymbol();

         callback.onSecDef( CalendarFactory.getClientStatic()
               .getContracts()
               .getRegistry()
               .lookup( conid, symbol ) );

      } else {

         reportError( context, "Empty response" );
      }
   }

   @Override
   public void reportError( AppContext context, String error ) {

      StringUtils.logError( "Unable to get '" + symbol + "' secdefs, reason: " + error );

      callback.onError( error );
   }
}

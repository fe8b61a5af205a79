/*
 * Forwards a no-response report for a symbol to every feature registered for that symbol's
 * contracts under the given request type. It logs the report when quote or history logging is on
 * for the matching request kinds. The contract set is read from the symbol map under that map's
 * lock and copied under the set's own lock. Each contract's Feature2 is then found in the request
 * maps under their lock, and its callback runs with no lock held.
 */
package rallero;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import jclient.Contract2;

import rallero.esignal.NoResponseListener;
import rallero.esignal.RequestType;

import jutils.StringUtils;

class NoResponseHandler implements NoResponseListener {
   private final InverseFormat registry;
   private final RequestMapRegistry requestMaps;

   public NoResponseHandler(InverseFormat registry, RequestMapRegistry requestMaps) {
      this.registry = registry;
      this.requestMaps = requestMaps;
   }

   public final void onNoResponse(String symbol, RequestType requestType, int errorCode) {
      if (ClickTraderPanel.isQuoteLogging() && (requestType == RequestType.QUOTE || requestType == RequestType.QUOTE_SNAPSHOT) || ClickTraderPanel.isHistoryLogging() && (requestType == RequestType.HISTORY || requestType == RequestType.HISTORY_UPDATE || requestType == RequestType.HISTORY_SNAPSHOT || requestType == RequestType.HISTORY_TICKS)) {
         StringUtils.logDebug("onNoResponse symbol:" + symbol + " requestType:" + requestType + " reason:" + errorCode);
      }

      Collection ids;
      synchronized(this.registry.getSymbolMap(requestType.index())) {
         ids = (Collection)this.registry.getSymbolMap(requestType.index()).get(symbol);
      }

      if (ids != null) {
         synchronized(ids) {
            // Iterating a copy keeps later changes to the shared set from affecting this loop.
            ids = new HashSet(ids);
         }

         Iterator iterator = ids.iterator();

         while(iterator.hasNext()) {
            Contract2 id = (Contract2)iterator.next();
            Feature2 subscriber;
            synchronized(this.requestMaps) {
               subscriber = (Feature2)this.requestMaps.getMapsFor(requestType.index()).get(id);
            }

            if (subscriber != null) {
               subscriber.onNoResponse(requestType, errorCode);
            }
         }
      }

   }
}

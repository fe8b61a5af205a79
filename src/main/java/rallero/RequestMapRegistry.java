/*
 * Holds one HashMap per request type at the index that getMapsFor receives; the constructor fills
 * every slot.
 */
package rallero;

import java.util.HashMap;
import java.util.Map;

import rallero.esignal.RequestType;

class RequestMapRegistry {
   private final Map[] requestMaps = new Map[RequestType.count()];

   public RequestMapRegistry() {
      int i = 0;

      while(i < this.requestMaps.length) {
         this.requestMaps[i] = new HashMap();
         ++i;
      }

   }

   public Map getMapsFor(int i) {
      return this.requestMaps[i];
   }
}

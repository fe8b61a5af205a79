/*
 * A LinkedHashMap that removes its eldest entry once it holds more than 50 entries.
 */
package elrelin;

import java.util.LinkedHashMap;
import java.util.Map;

class LruCache extends LinkedHashMap {
   private static final int MAX_ENTRIES = 50;

   @Override
   protected boolean removeEldestEntry(Map.Entry eldest) {
      int size = this.size();
      if (Contract2.modeFlag == 0) {
         size = size > MAX_ENTRIES ? 1 : 0;
      }

      return (size & 1) != 0;
   }

   private LruCache() {
   }

   LruCache(MapFactory factory) {
      this();
   }
}

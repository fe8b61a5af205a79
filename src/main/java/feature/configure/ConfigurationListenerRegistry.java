/*
 * Keeps a list of ChartOrder listeners for each configuration key and tells them when that key's
 * configuration changes. addListener and removeListener pass their keys through keyFor, so keys
 * sit under the Configuration root. Each list holds a given listener at most once. notifyListeners
 * calls onConfigurationChanged on a copy of the list stored under the key it receives.
 */
package feature.configure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ji18n.Language;
import trader.configuration.ChartOrder;
import feature.configure.plugins.generic.ConfigurationNode;

public class ConfigurationListenerRegistry {
   /**
    * Maps a full key to a List of ChartOrder listeners; a list is created on the first add and
    * stays in the map after it empties, until clear is called.
    */
   private final HashMap listeners = new HashMap();

   private List getListeners(String key) {
      return (List)this.listeners.get(key);
   }

   public void addListener(ConfigurationNode node, ChartOrder listener) {
      String key = node.getKey();
      this.addListener(key, listener);
   }

   public void clear() {
      this.listeners.clear();
   }

   public void addListener(String key, ChartOrder listener) {
      // Example: Quotes becomes Configuration#Quotes, Configuration#Quotes stays as it is, and a
      // null key becomes Configuration#null.
      String fullKey = keyFor(key);
      List list = (List)this.listeners.get(fullKey);
      if (list == null) {
         list = new ArrayList();
         this.listeners.put(fullKey, list);
      }

      if (!list.contains(listener)) {
         list.add(listener);
      }

   }

   public void removeListener(ConfigurationNode node, ChartOrder listener) {
      String key = node.getKey();
      this.removeListener(key, listener);
   }

   public void removeListener(String key, ChartOrder listener) {
      List list = (List)this.listeners.get(keyFor(key));
      if (list != null) {
         list.remove(listener);
      }

   }

   // Keys are stored under the "Configuration" root; keys already rooted there are used as they are.
   private static String keyFor(String key) {
      String root = "Configuration";
      String translatedRoot = Language.translate(root);
      if (key != null && (key.startsWith(root) || key.startsWith(translatedRoot))) {
         return key;
      } else {
         return "Configuration" + "#" + key;
      }
   }

   public void notifyListeners(String key) {
      int gate = BuildFlags.gate;
      // The key is used here as given, so callers must pass the full form that keyFor produces,
      // such as Configuration#Quotes.
      List list = this.getListeners(key);
      if (gate == 0 && list == null) {
         return;
      }

      // Iterating over an array copy lets a listener add or remove listeners during its callback
      // without disturbing this loop.
      Object[] snapshot = list.toArray();
      int index = 0;

      while(index < snapshot.length) {
         ((ChartOrder)snapshot[index]).onConfigurationChanged();
         ++index;
         if (gate != 0) {
            break;
         }
      }

   }

    /** The registry of the configuration service: the service keeps its listeners itself. */
    public ConfigurationListenerRegistry getRegistry() {
        return this;
    }
}

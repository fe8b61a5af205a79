/*
 * Map from a string key to a depth quote item, with an enabled flag fixed at construction.
 */
package rallero.esignal;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class SymbolStateMap {
  private final Map m = new HashMap();
  
  private boolean isEnabled;
  
  public int size()
  {
    return m.size();
  }
  
  public boolean isEnabled() {
    return isEnabled;
  }
  
  public SymbolStateMap(boolean isEnabled) {
    this.isEnabled = isEnabled;
  }
  
  /**
   * Each item is cloned, so callers can change the array's contents without touching the map. The
   * order follows HashMap iteration and is unspecified, and an empty map gives an empty array.
   */
  public DepthLevel[] copyAll()
  {
    DepthLevel[] items = new DepthLevel[m.size()];
    int iItem = 0;
    
    for (Iterator iter = m.entrySet().iterator(); iter.hasNext();) {
      items[(iItem++)] = (Level2QuoteItem)((Level2QuoteItem)((Map.Entry)iter.next()).getValue()).clone();
    }
    
    return items;
  }
  

  public Level2QuoteItem remove(String key)
  {
    return (Level2QuoteItem)m.remove(key);
  }
  
  public Level2QuoteItem get(String key)
  {
    return (Level2QuoteItem)m.get(key);
  }
  
  public void put(String key, Level2QuoteItem item)
  {
    m.put(key, item);
  }
  
  public void clear()
  {
    m.clear();
  }
}

/*
 * Stores summary rows in a TreeMap keyed by their key and currency joined with "!", so iteration
 * and the list and array copies run in key order. Every public method synchronizes on this
 * PositionMap. A row with the same key and currency replaces the earlier one.
 */
package trader.portfolio;

import jalrotor.ChildRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class PositionMap {

  private static final int LEVEL_LIMIT = 3;

  private static final String SEPARATOR = "!";

  private final Map positions = new TreeMap();

  public synchronized ChildRegistry get(ChildRegistry poem) {
    Object key = keyOf(poem);
    return (ChildRegistry) positions.get(key);
  }

  public synchronized void put(ChildRegistry position) {
    positions.put(keyOf(position), position);
  }

  public synchronized boolean isEmpty() {
    return positions.isEmpty();
  }

  public synchronized void clear() {
    positions.clear();
  }

  public synchronized ArrayList getList() {
    return new ArrayList(positions.values());
  }

  /**
   * Example: key NetLiquidation and currency USD give NetLiquidation!USD; a null key or currency
   * appears as the text null.
   */
  private static String keyOf(ChildRegistry poem) {
    return poem.getKey() + SEPARATOR + poem.getCurrency();
  }

  /**
   * Scans in key order and returns the first row whose key equals name, whatever its currency, or
   * null if there is none. name must not be null.
   */
  public synchronized ChildRegistry findByName(String name) {
    ChildRegistry target = null;
    for (Iterator i = positions.values().iterator(); i.hasNext();) {
      ChildRegistry s = (ChildRegistry) i.next();
      if (!name.equals(s.getKey())) {
        continue;
      }
      target = s;
      break;
    }

    return target;
  }

  /**
   * True when any entry's level is 3 or higher. This method is synchronized, like the
   * others.
   */
  public synchronized boolean anyFlagged() {
    for (Iterator i = positions.values().iterator(); i.hasNext();) {
      ChildRegistry s = (ChildRegistry) i.next();
      if (s.getLevel() >= LEVEL_LIMIT) {
        return true;
      }

    }

    return false;
  }

  /**
   * Returns a snapshot array in key order; later puts do not change it.
   */
  public synchronized ChildRegistry[] toArray2() {
    return (ChildRegistry[]) positions.values().toArray(new ChildRegistry[positions.values().size()]);
  }
}

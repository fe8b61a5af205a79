/*
 * Presents an ArString of enum constant names as a Collection of enum constants of the given
 * class. Reads turn each stored name back into a constant with Enum.valueOf, and writes store
 * Enum.name(), so every change lands directly in the ArString passed to the constructor.
 */
package belvalio;


import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

import jutils.ArString;

public class ArEnumCollection implements Collection {
  private final ArString m_source;
  private final Class m_enumClass;

  public ArEnumCollection(ArString source, Class enumClass) {
    m_source = source;
    m_enumClass = enumClass;
  }

  public int size() {
    return m_source.size();
  }

  public boolean isEmpty() {
    return m_source.isEmpty();
  }

  /**
   * Non-enum arguments, null included, return false without consulting the source.
   */
  public boolean contains(Object o) {
    if (o instanceof Enum)
      return m_source.contains(((Enum) o).name());
    return false;
  }

  public Iterator iterator() {
    final Iterator base = m_source.iterator();

    return new Iterator() {
      public boolean hasNext() {
        return base.hasNext();
      }

      public Object next() {
        final Object key = base.next();
        // Enum.valueOf throws an IllegalArgumentException when a stored name is not a constant of
        // m_enumClass, so the iterator and both toArray methods fail on such a name.
        return Enum.valueOf(m_enumClass, (String) key);
      }

      public void remove() {
        base.remove();
      }
    };
  }

  public Object[] toArray() { 
    Object[] r = new Object[m_source.size()];
    for (int i = 0; i < m_source.size(); i++) 
      r[i] = Enum.valueOf(m_enumClass, (String) m_source.get(i));
    return r;
  }

  public Object[] toArray(Object[] r) { 
    // The given array is filled in place if it holds at least size() elements; otherwise a new one is allocated.
    if (r.length < m_source.size())
      r = (Object[]) Array.newInstance(r.getClass().getComponentType(), m_source.size());
    for (int i = 0; i < m_source.size(); i++)
      r[i] = Enum.valueOf(m_enumClass, (String) m_source.get(i));
    return r;
  }

  /**
   * A non-enum argument throws a ClassCastException; the result is whatever the source's add
   * returns.
   */
  public boolean add(Object o) { return addEnumName((Enum) o); }

  public boolean remove(Object o) {
    if (o instanceof Enum)
      return m_source.remove(((Enum) o).name());
    return false;
  }

  public boolean containsAll(Collection c) {
    for (Iterator it = c.iterator(); it.hasNext();) {
      if (!contains(it.next()))
        return false;
    }
    return true;
  }

  /**
   * Returns true even for an empty collection, whatever the individual adds report.
   */
  public boolean addAll(Collection c) {
    for (Iterator it = c.iterator(); it.hasNext();) {
      addEnumName((Enum) it.next());
    }
    return true;
  }

  public boolean removeAll(Collection c) {
    for (Iterator it = c.iterator(); it.hasNext();) {
      remove(it.next());
    }
    return true;
  }

  public boolean retainAll(Collection c) {
    // Only the names of enum elements are collected; other elements are ignored, so the source
    // keeps just the names present in c.
    final ArString other = new ArString();
    for (Iterator it = c.iterator(); it.hasNext();) {
      final Object key = it.next();
      if (key instanceof Enum)
        other.add(((Enum) key).name());
    }
    return m_source.retainAll(other);
  }

  public boolean addEnumName(Enum aEnum) {
    return m_source.add(aEnum.name());
  }

  public void clear() {
    m_source.clear();
  }
}

package jtable.basic;

import java.util.Iterator;

/**
 * Indexed list of table rows.
 */
public interface RowList extends Iterable {

    int size();

    Object get(int index);

    Iterator iterator();

    boolean contains(Object row);

    int indexOf(Object row);

    Object remove(int index);

    boolean remove(Object row);

    void clear();
}

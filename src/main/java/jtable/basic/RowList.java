package jtable.basic;

import java.util.Iterator;

/**
 * Indexed list of table rows.
 */
public interface RowList<T> extends Iterable<T> {

    int size();

    Object get(int index);

    Iterator<T> iterator();

    boolean contains(Object row);

    int indexOf(Object row);

    /**
     * An int argument selects removal by index; pass an Object to remove by equality.
     */
    Object remove(int index);

    boolean remove(Object row);

    void clear();

    /** Adds the rows at the end; lists that cannot grow this way refuse it. */
    default boolean addAll(java.util.Collection rows) {
        // Callers must expect UnsupportedOperationException unless the list overrides this.
        throw new UnsupportedOperationException();
    }
}

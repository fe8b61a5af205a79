package jtable.basic;

import java.util.Iterator;

/**
 * The rows a table shows, in display order.
 */
public interface RowCollection {

    /**
     * Adds the row at the end of the display order.
     */
    void append(Object row);

    Iterator iterator();

    void clear();

    int size();
}

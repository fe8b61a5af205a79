package jclient;

/**
 * A collection of table rows kept in order.
 */
public interface RowCollection extends java.util.List<Object> {

    /** Adds the row at the end. */
    void append(Object row);
}

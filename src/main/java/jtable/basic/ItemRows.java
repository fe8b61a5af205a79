package jtable.basic;

/**
 * The rows of a table in their order, as a sort reads them.
 */
public interface ItemRows {

    int size();

    /**
     * The row at index, counting from 0, in table order.
     */
    Object get(int index);
}

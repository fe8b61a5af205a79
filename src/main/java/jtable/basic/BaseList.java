package jtable.basic;

import java.util.Vector;

/**
 * Base of the plain lists of settings entries (lists of xmlables); the elements are kept in order.
 */
@SuppressWarnings("rawtypes")
public class BaseList extends Vector {

    /**
     * Fixed so serialized lists stay readable as the class changes.
     */
    private static final long serialVersionUID = 1L;
}

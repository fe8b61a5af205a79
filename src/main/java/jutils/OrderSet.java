package jutils;

import java.util.LinkedHashSet;

/**
 * A set that keeps its items in the order they were added.
 */
public class OrderSet<E> extends LinkedHashSet<E> {
    /**
     * Adding an item already present keeps its first position.
     */
    private static final long serialVersionUID = 1L;
}

package trader.common.composite;

import java.util.Iterator;

/** Iterates over the elements of a container element. */
public class ElementIterator {
    private final Iterator iterator;

    ElementIterator(Iterator iterator) {
        this.iterator = iterator;
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

    public StructureElement next() {
        // Casts each element, so a non-structure element throws ClassCastException here.
        return (StructureElement) iterator.next();
    }
}

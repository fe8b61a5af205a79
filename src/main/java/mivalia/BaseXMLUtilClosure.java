package mivalia;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The nodes of a NodeList, for a for-each loop.
 */
class BaseXMLUtilClosure implements Iterable<Node> {
    private final NodeList list;

    BaseXMLUtilClosure(NodeList list) {
        this.list = list;
    }

    @Override
    public Iterator<Node> iterator() {
        // Each call starts a new pass at index 0.
        return new Iterator<Node>() {
            private int index;

            @Override
            public boolean hasNext() {
                // The length is read on every call, so changes to a live list are seen.
                return index < list.getLength();
            }

            @Override
            public Node next() {
                // Reading past the end throws, as the Iterator contract requires.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return list.item(index++);
            }
        };
    }
}

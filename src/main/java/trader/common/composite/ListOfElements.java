package trader.common.composite;

import java.util.ArrayList;

/** The elements of a container element, in order. */
public class ListOfElements extends ArrayList<StructureElement> {
    private static final long serialVersionUID = 1L;

    /**
     * Iterates in list order; changing the list while iterating makes next fail.
     */
    public ElementIterator elementIterator() {
        return new ElementIterator(iterator());
    }
}

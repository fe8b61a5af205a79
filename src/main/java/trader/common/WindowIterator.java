package trader.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over a copy of a list of window holders, so that windows may open or close while the
 * iteration runs.
 */
public class WindowIterator implements Iterator<WindowHolder> {
    private final Object[] holders;
    private int next;

    public WindowIterator(Collection<? extends WindowHolder> holders) {
        // Copied once here, so later changes to the collection are not seen by this iteration.
        this.holders = new ArrayList<>(holders).toArray();
    }

    @Override
    public boolean hasNext() {
        return next < holders.length;
    }

    @Override
    public WindowHolder next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // remove is not overridden, so it throws UnsupportedOperationException by the Iterator
        // default.
        return (WindowHolder) holders[next++];
    }
}

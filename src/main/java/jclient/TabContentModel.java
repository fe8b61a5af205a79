package jclient;

import java.util.ArrayList;
import java.util.List;

/** The rows of a page, in the order they were added. */
public class TabContentModel {
    private final List rows = new ArrayList();

    /** A copy of the rows. */
    public synchronized List getRows() {
        // Returns a copy on each call, so callers iterate without the lock, and changes to the
        // copy do not reach the model.
        return new ArrayList(rows);
    }

    public synchronized void add(Object row) {
        rows.add(row);
    }

    public synchronized boolean remove(Object row) {
        return rows.remove(row);
    }
}

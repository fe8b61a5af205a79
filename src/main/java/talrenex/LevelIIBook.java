package talrenex;

import java.util.ArrayList;
import java.util.List;

/**
 * The Level II rows of a position, in the order they were added.
 */
public class LevelIIBook {
    private final List rows = new ArrayList();

    public synchronized void addRow(LevelIIKind row) {
        rows.add(row);
    }

    public synchronized List getRows() {
        // Returns a copy, so callers can iterate over it without holding the lock while rows are
        // added.
        return new ArrayList(rows);
    }
}

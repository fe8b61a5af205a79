package trader.common;

import java.util.Collection;

/**
 * Iterates over the window holders of the window manager's records.
 */
public class RecordIterator extends WindowIterator {

    public RecordIterator(Collection<? extends WindowHolder> holders) {
        // Adds no behaviour of its own to WindowIterator.
        super(holders);
    }
}

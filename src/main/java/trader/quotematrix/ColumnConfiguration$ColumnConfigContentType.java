package trader.quotematrix;

import jclient.ArTickerEntry;
import jclient.TickerEntry;

/**
 * What one slot of a column configuration holds: nothing (blank rows), or the contracts of a
 * security definition set, which arrive later from the set's request.
 */
public enum ColumnConfiguration$ColumnConfigContentType {
    EMPTY,
    SEC_DEF_SET_CODE;

    /**
     * The ticker rows the slot starts with: an empty slot shows its position's number of blank
     * rows; a security definition set shows none until its contracts arrive.
     */
    public ArTickerEntry createEntriesSynchronously(String name, int position) {
        // A new list on each call, so callers may fill or change it.
        ArTickerEntry entry = new ArTickerEntry();
        if (this == EMPTY) {
            // The position is the number of blank rows. Position 3 gives three blank entries, and
            // zero or less gives none.
            for (int i = 0; i < position; i++) {
                entry.add(TickerEntry.blank());
            }
        }
        return entry;
    }
}

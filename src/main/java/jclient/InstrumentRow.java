package jclient;

/**
 * The row of an instrument in an order table: the table it is in (its key with the table
 * manager), its own position, and the position the next order row of the instrument is written
 * at.
 */
public class InstrumentRow {
    private final Instrument instrument;
    /**
     * Fixed at creation; only nextRow moves.
     */
    private final int rowIndex;
    private boolean changed;
    private boolean spread;

    /** The key of the table the row is in. */
    public final int tableKey;

    /** Where the next row written for the instrument goes. */
    public int nextRow;

    public InstrumentRow(Instrument instrument, int tableKey, int rowIndex) {
        this.instrument = instrument;
        this.tableKey = tableKey;
        this.rowIndex = rowIndex;
        // The first order row goes just below the instrument's own row: for an instrument at index
        // 4, it goes at 5.
        this.nextRow = rowIndex + 1;
    }

    public Instrument getInstrument() {
        return instrument;
    }

    /** The position of the instrument's own row in its table. */
    public int getRowIndex() {
        return rowIndex;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    /** Whether the instrument's orders are spread orders, written without an order row above. */
    public boolean isSpread() {
        return spread;
    }

    public void setSpread(boolean spread) {
        this.spread = spread;
    }
}

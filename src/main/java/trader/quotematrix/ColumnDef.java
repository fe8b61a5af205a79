package trader.quotematrix;

import java.util.ArrayList;
import java.util.List;

import jclient.ArTickerEntry;

import trader.workspace.predefined.WatchlistKey;

/**
 * What one quote matrix column shows, top to bottom: blocks of tickers taken from a source
 * (given by its code, such as a scanner), separated by blank rows. Once filled, the column holds
 * its ticker entries.
 */
public class ColumnDef {

    /** One block of the column: a source with its number of rows, or a separator. */
    public static final class Block {
        public String source;
        public int rows;
        public int option;

        /** For the settings reader, which fills the fields. */
        private Block() {
            // A block read from settings starts as a separator with no rows until its fields are
            // filled.
            this(null, 0, 0);
        }

        Block(String source, int rows, int option) {
            this.source = source;
            this.rows = rows;
            this.option = option;
        }

        public boolean isSeparator() {
            // A null source marks a separator; its rows are shown blank.
            return source == null;
        }
    }

    private final List<Block> blocks = new ArrayList<>();
    private final SecDefFactory secDefFactory = new SecDefFactory();
    /**
     * Starts as an empty list rather than null.
     */
    private ArTickerEntry entries = new ArTickerEntry();
    private int entryIndex;
    private boolean changed;

    /** Adds a block of the given number of rows from the source. */
    public void addColumn(String source, int rows) {
        addColumn(source, rows, 0);
    }

    /** Adds a block of rows from the source, with the source's option (such as its sort). */
    public void addColumn(String source, int rows, int option) {
        blocks.add(new Block(source, rows, option));
    }

    /** Adds a block of rows from the watchlist of the key. */
    public void addColumn(WatchlistKey key, int rows, int option) {
        addColumn(key.getKey(), rows, option);
    }

    /** Adds the given number of blank rows. */
    public void addSeparator(int rows) {
        blocks.add(new Block(null, rows, 0));
    }

    /** Makes the column a single block of rows from the source. */
    public void configure(String source, int rows, int option) {
        // Clearing first also drops separators, so exactly one block remains.
        blocks.clear();
        addColumn(source, rows, option);
    }

    public List<Block> getBlocks() {
        // A copy: changing the returned list does not change the column's blocks.
        return new ArrayList<>(blocks);
    }

    /** Sets the ticker entries of the column, to be shown from the given row. */
    public void setEntries(ArTickerEntry entries, int index) {
        this.entries = entries;
        this.entryIndex = index;
        // Every call counts as a change, even with the same entries. The flag stays set until
        // clearChanged.
        changed = true;
    }

    public ArTickerEntry getEntries() {
        return entries;
    }

    public int getEntryIndex() {
        return entryIndex;
    }

    /** True when the entries changed since the flag was last cleared. */
    public boolean isChanged() {
        return changed;
    }

    public void clearChanged() {
        changed = false;
    }

    /** Marks the column changed after one of its config entries changed. */
    /** Makes the security definitions the column's slots publish. */
    static SecDefFactory getSecDefFactory(ColumnDef column) {
        // Each column keeps its own factory, made with the column and never replaced.
        return column.secDefFactory;
    }

    static void notifyEntryChanged(ColumnDef column) {
        // Sets the flag without touching the entries or their start row.
        column.changed = true;
    }
}

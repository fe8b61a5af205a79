package jalrotor.marketvalue;

/**
 * Which columns of the market value table are shown by default: all but the optional asset
 * columns (ids 14 to 21).
 */
public class MarketValueDefaults {
    private static final int[] DEFAULT_COLUMNS = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13 };

    /** The ids of the columns shown by default. */
    public int[] getDefaultColumns() {
        // Returns a copy, so callers cannot change the defaults.
        return DEFAULT_COLUMNS.clone();
    }

    /** Whether the column with the id is shown by default. */
    public boolean isDefault(int id) {
        // A linear scan over 14 ids; ids 14 to 21 and -1 give false.
        for (int i : DEFAULT_COLUMNS) {
            if (i == id) {
                return true;
            }
        }
        return false;
    }
}

package feature.blotter;

import jcolumn.LayoutKind;
import jcolumn.StandardLayoutKind;

/**
 * The layout kinds of the blotter tables and the blotter's default columns: the ticket's contract
 * and market data on the primary side, the order's fields on the secondary side.
 */
public final class BlotterLayouts {
    /** Contract, bid, ask, last. */
    private static final int[] PRIMARY_COLUMNS = { 99, 4, 5, 7 };
    /** Action, quantity, order type, limit price, aux price, time in force, destination, status, cancel. */
    private static final int[] SECONDARY_COLUMNS = { 3004, 3090, 3130, 3210, 3220, 3180, 3294, 3301, 3320 };

    /** The tickets table of a blotter panel. */
    public static final LayoutKind MAIN = new BlotterColumnLayout("Blotter", PRIMARY_COLUMNS, SECONDARY_COLUMNS);
    /** The orders table of the cross order dialog. */
    public static final LayoutKind CROSS_ORDER = new BlotterColumnSet("Blotter Cross Order", LayoutKind.EMPTY_COLUMN_IDS,
            LayoutKind.EMPTY_COLUMN_IDS, LayoutKind.EMPTY_COLUMN_IDS);

    /**
     * These kinds start with no column ids, unlike ORDERS_KIND, which has the same defaults as
     * MAIN.
     */
    public static final LayoutKind TRADES_KIND = kind("Blotter Trades");
    public static final LayoutKind ORDERS_KIND = new BlotterColumnLayout("Blotter Orders", PRIMARY_COLUMNS, SECONDARY_COLUMNS);
    public static final LayoutKind EXECUTIONS_KIND = kind("Blotter Executions");
    public static final LayoutKind ALLOCATIONS_KIND = kind("Blotter Allocations");

    private BlotterLayouts() {
    }

    private static LayoutKind kind(String name) {
        return new StandardLayoutKind(name, LayoutKind.EMPTY_COLUMN_IDS, LayoutKind.EMPTY_COLUMN_IDS);
    }

    /** The blotter's default primary column ids; a copy. */
    static int[] primaryColumns() {
        // A clone keeps callers from changing the defaults.
        return PRIMARY_COLUMNS.clone();
    }

    /** The blotter's default secondary column ids; a copy. */
    static int[] secondaryColumns() {
        return SECONDARY_COLUMNS.clone();
    }

    /** The given ids, then the blotter's secondary ids that are not among them. */
    static int[] mergeColumnIds(int[] ids) {
        // The array is sized for the case where no secondary id is present already, and trimmed at
        // the end.
        int[] merged = new int[ids.length + SECONDARY_COLUMNS.length];
        System.arraycopy(ids, 0, merged, 0, ids.length);
        int n = ids.length;
        for (int id : SECONDARY_COLUMNS) {
            boolean found = false;
            // Only the given ids and those already added are searched. For example, ids {3004, 99}
            // give {3004, 99, 3090, 3130, 3210, 3220, 3180, 3294, 3301, 3320}. Duplicates among
            // the given ids are kept.
            for (int i = 0; i < n && !found; i++) {
                found = merged[i] == id;
            }
            if (!found) {
                merged[n++] = id;
            }
        }
        // This drops the unused tail.
        return java.util.Arrays.copyOf(merged, n);
    }
}

package feature.blotter;

import jcolumn.LayoutKind;
import jcolumn.StandardLayoutKind;

/**
 * The layout kinds of the blotter tables; their default columns come with the saved layouts.
 */
public final class BlotterLayouts {
    public static final LayoutKind TRADES_KIND = kind("Blotter Trades");
    public static final LayoutKind ORDERS_KIND = kind("Blotter Orders");
    public static final LayoutKind EXECUTIONS_KIND = kind("Blotter Executions");
    public static final LayoutKind ALLOCATIONS_KIND = kind("Blotter Allocations");

    private BlotterLayouts() {
    }

    private static LayoutKind kind(String name) {
        return new StandardLayoutKind(name, LayoutKind.EMPTY_COLUMN_IDS, LayoutKind.EMPTY_COLUMN_IDS);
    }
}

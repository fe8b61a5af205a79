package feature.yieldoptimizer;

import jcolumn.LayoutKind;
import jcolumn.StandardLayoutKind;

/**
 * The layout kinds of the yield optimizer tables; their default columns come with the saved
 * layouts.
 */
public final class YieldOptimizerLayouts {
    public static final LayoutKind RESULTS_KIND = kind("Yield Optimizer Results");
    public static final LayoutKind CANDIDATES_KIND = kind("Yield Optimizer Candidates");
    public static final LayoutKind HOLDINGS_KIND = kind("Yield Optimizer Holdings");

    private YieldOptimizerLayouts() {
    }

    /**
     * Both column lists are empty, so no kind built here defines default columns.
     */
    static LayoutKind kind(String name) {
        return new StandardLayoutKind(name, LayoutKind.EMPTY_COLUMN_IDS, LayoutKind.EMPTY_COLUMN_IDS);
    }
}

package feature.yieldoptimizer.details;

import jcolumn.LayoutKind;
import jcolumn.StandardLayoutKind;

/**
 * The details of a yield optimizer result; its table has a layout kind of its own.
 */
public class YieldOptimizerDetails {
    /**
     * Built with empty column lists, like YieldOptimizerLayouts.kind.
     */
    public static final LayoutKind DETAILS_KIND = new StandardLayoutKind("Yield Optimizer Details",
            LayoutKind.EMPTY_COLUMN_IDS, LayoutKind.EMPTY_COLUMN_IDS);
}

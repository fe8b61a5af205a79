package trader.common.layoutrule;

/**
 * The shared layout rules of kinds of rows.
 */
public final class LayoutRules {
    /** The rule of the primary (borrow) rows of a stock loan table. */
    public static final LayoutRule SLB_PRIMARY = LayoutRule.create(null);
    /** The rule of the secondary (lend) rows of a stock loan table. */
    public static final LayoutRule SLB_SECONDARY = LayoutRule.create(null);

    /**
     * Only holds constants; never instantiated.
     */
    private LayoutRules() {
    }
}

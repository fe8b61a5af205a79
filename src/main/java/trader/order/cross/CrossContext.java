package trader.order.cross;

import trader.order.cross.xml.LiquidityProvider;

/**
 * The state of cross order entry shared by the cross table columns: editing is disabled while
 * an order is being sent.
 */
public class CrossContext {

    /** Number of cross tables made; counted only in debug builds. */
    public static int instanceCount;

    /**
     * One state shared by every cross table, so setDisabled affects all tables that read it.
     */
    private static final CrossContext instance = new CrossContext();

    private boolean disabled;
    private LiquidityProvider[] liquidityProviders = new LiquidityProvider[0];

    public static CrossContext getInstance() {
        return instance;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /** The liquidity providers that can be chosen for a cross order. */
    public LiquidityProvider[] getLiquidityProviders() {
        // Returns a copy, so callers can't change the shared list in place.
        return liquidityProviders.clone();
    }

    public void setLiquidityProviders(LiquidityProvider[] providers) {
        // Null becomes an empty array and the argument is copied, so later changes by the caller
        // don't reach it.
        liquidityProviders = providers == null ? new LiquidityProvider[0] : providers.clone();
    }
}

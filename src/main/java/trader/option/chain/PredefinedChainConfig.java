package trader.option.chain;

/**
 * The settings of a predefined option chain: whether orders can be placed from it.
 */
public class PredefinedChainConfig {

    /**
     * False by default, so a new chain allows no orders until it is set.
     */
    private boolean tradable;

    public boolean isTradable() {
        return tradable;
    }

    public void setTradable(boolean tradable) {
        this.tradable = tradable;
    }
}

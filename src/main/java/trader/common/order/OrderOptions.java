package trader.common.order;

/**
 * Options a window applies to the orders it creates.
 */
public class OrderOptions {
    /**
     * False until set, so by default a window's orders are not held to the liquid hours.
     */
    private boolean liquidHoursOnly;

    /** Orders of the window work only in the liquid (regular) hours. */
    public boolean isLiquidHoursOnly() {
        return liquidHoursOnly;
    }

    public void setLiquidHoursOnly(boolean liquidHoursOnly) {
        this.liquidHoursOnly = liquidHoursOnly;
    }
}

package jalrotor.mmbalance;

import jalrotor.marketvalue.MAccount;
import jalrotor.marketvalue.MCurrencyColumn;
import jalrotor.marketvalue.MMFundMarketValue;
import jalrotor.marketvalue.MMMarketFundValue;
import jalrotor.marketvalue.MTotalCashBalance;

/**
 * Builds the default layout of the money-market balance table.
 */
public final class FlagBits {

    /**
     * Not instantiable; only the static builder is used.
     */
    private FlagBits() {
    }

    /** Account and currency, then cash and the money-market fund values. */
    public static MMBalanceLayout createLayout() {
        // Five columns in this order, led by the required account and currency columns; all start
        // shown.
        MMBalanceLayout layout = new MMBalanceLayout();
        layout.add(new MAccount());
        layout.add(new MCurrencyColumn());
        layout.add(new MTotalCashBalance());
        layout.add(new MMFundMarketValue());
        layout.add(new MMMarketFundValue());
        return layout;
    }
}

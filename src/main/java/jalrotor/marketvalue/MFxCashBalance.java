package jalrotor.marketvalue;

/**
 * The market value column of the "FxCashBalance" account value.
 */
public class MFxCashBalance extends MarketValueColumn {

    public MFxCashBalance() {
        // Index 4 in the id list, so shown by default.
        super("FxCashBalance");
    }
}

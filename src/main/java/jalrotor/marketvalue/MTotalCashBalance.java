package jalrotor.marketvalue;

/**
 * The market value column of the "TotalCashBalance" account value.
 */
public class MTotalCashBalance extends MarketValueColumn {

    public MTotalCashBalance() {
        // Index 2 in the id list, so shown by default.
        super("TotalCashBalance");
    }
}

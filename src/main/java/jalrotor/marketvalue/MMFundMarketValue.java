package jalrotor.marketvalue;

/**
 * The market value column of the "MFundMarketValue" account value.
 */
public class MMFundMarketValue extends MarketValueColumn {

    public MMFundMarketValue() {
        // Index 16 in the id list; not among the default columns.
        super("MFundMarketValue");
    }
}

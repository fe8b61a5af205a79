package jalrotor.marketvalue;

/**
 * The market value column of the "MMarketFundValue" account value.
 */
public class MMMarketFundValue extends MarketValueColumn {

    public MMMarketFundValue() {
        // Index 17 in the id list; not among the default columns.
        super("MMarketFundValue");
    }
}

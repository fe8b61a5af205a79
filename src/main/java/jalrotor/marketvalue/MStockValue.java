package jalrotor.marketvalue;

/**
 * The market value column of the "StockValue" account value.
 */
public class MStockValue extends MarketValueColumn {

    public MStockValue() {
        // Index 6 in the id list, so shown by default.
        super("StockValue");
    }
}
